/*
 * A form for creating a colored label: the user types a name, picks one of a fixed set of colors
 * from a grid, and submits it to the server. initView sets up the grid and its adapter, and
 * initData fills it. onItemClick updates tagColor, the one piece of state the submit path reads
 * besides the text. onClick checks the name, and addTag posts it, closing the screen only when the
 * server replies "ok".
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.TagColor;
import com.example.thecloudmanagement.newlyadded.adapter.TagColorAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends MyActivity implements BaseAdapter.OnItemClickListener {

    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    @BindView(R.id.et_tagtxt)
    EditText et_tagtxt;

    TagColorAdapter tagColorAdapter;
    /**
     * Matches the first palette entry, so submitting without tapping a swatch sends that color.
     */
    String tagColor = "#63A494";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tag;
    }

    @Override
    protected void initView() {
        tagColorAdapter = new TagColorAdapter(getActivity());
        // Eight columns for thirteen swatches gives two rows: eight swatches, then five.
        rc_list.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        tagColorAdapter.setOnItemClickListener(this);
        rc_list.setAdapter(tagColorAdapter);
    }

    @Override
    protected void initData() {
        // Each entry pairs the hex string sent to the server with the image shown in its cell. The
        // hex must stay in #RRGGBB form, because onItemClick passes it to Color.parseColor.
        List<TagColor> list = new ArrayList<>();
        list.add(new TagColor("#63A494", R.mipmap.tag_color_1));
        list.add(new TagColor("#E3918D", R.mipmap.tag_color_2));
        list.add(new TagColor("#5C75E0", R.mipmap.tag_color_3));
        list.add(new TagColor("#CA5797", R.mipmap.tag_color_4));
        list.add(new TagColor("#98D778", R.mipmap.tag_color_5));
        list.add(new TagColor("#EFB85E", R.mipmap.tag_color_6));
        list.add(new TagColor("#7DB55A", R.mipmap.tag_color_7));
        list.add(new TagColor("#EC5F54", R.mipmap.tag_color_8));
        list.add(new TagColor("#B9EB74", R.mipmap.tag_color_9));
        list.add(new TagColor("#91A0EA", R.mipmap.tag_color_10));
        list.add(new TagColor("#F5C47D", R.mipmap.tag_color_11));
        list.add(new TagColor("#71B6DD", R.mipmap.tag_color_12));
        list.add(new TagColor("#D4463A", R.mipmap.tag_color_13));

        tagColorAdapter.setData(list);
    }


    @Override
    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Names made only of whitespace are rejected, but the name is sent as typed,
                // including any surrounding spaces.
                if (et_tagtxt.getText().toString().trim().length() == 0) {
                    toast("标签名称不能为空");
                    return;
                }
                addTag();
                break;

        }
    }

    private void addTag() {

        // Shown before the request and hidden in onFinish, which OkGo runs after success or error
        // alike, so the dialog closes whether the request succeeds or fails.
        showDialog();
        OkGo.<String>post(Api.ADD_TAG)
                .params("action", "insert")
                .params("label_title", CharToolsUtil.Utf8URLencode(et_tagtxt.getText().toString()))
                .params("label_color",tagColor)
                .params("agent_code",getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        if(aReturn.getResult().equals("ok")){
                            finish();
                        }else{
                            toast("添加失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Tinting the input text previews the chosen color on the name itself.
        tagColor = tagColorAdapter.getItem(position).getColor();
        et_tagtxt.setTextColor(Color.parseColor(tagColor));
    }


}
