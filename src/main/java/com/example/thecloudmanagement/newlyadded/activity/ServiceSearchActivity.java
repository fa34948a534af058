/*
 * Lets the user choose a date range, free text and one service type, then hands them back to the
 * calling screen as a result and closes. initView fills both date labels with defaults from
 * TimeUtils and builds two date pickers. Each picker's callback writes the chosen date to its
 * label and to the matching field. initData posts to the service-type endpoint and shows one tag
 * per returned row. Tapping a tag records the type, and tapping search packs txt, start_time,
 * end_time and type into the result intent. A value the user never touches is returned at its
 * default, so type stays empty when no tag was tapped.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.ServiceTypeModel;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务记录查询
 */
public class ServiceSearchActivity extends MyActivity implements TagView.OnTagClickListener {

    /**
     * Both pickers are built in initView and only shown from onClick, so they must exist before a
     * date label is tapped.
     */
    TimePickerView pvTime_start,pvTime_end;
    @BindView(R.id.tv_start_time)TextView tv_start_time;
    @BindView(R.id.tv_end_time)TextView tv_end_time;
    @BindView(R.id.tv_selecttype)TextView tv_selecttype;
    ServiceTypeModel serviceTypeModel;
    @BindView(R.id.et_txt)EditText et_txt;
    /**
     * These four values are returned in the result intent. They start empty. initView, a picker
     * callback, the search click or a tag click then overwrite them.
     */
    String starttime="",endtime="",txt="",type="";
    @BindView(R.id.tag_searchlist)TagContainerLayout tag_searchlist;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_search;
    }

    @Override
    protected void initView() {
        starttime=TimeUtils.getmYear_1();
        endtime=TimeUtils.getNowTime();
        tv_start_time.setText(starttime);
        tv_end_time.setText(endtime);
        // The flag array shows year, month and day and hides hour, minute and second. The label
        // and starttime are set from the same formatted string, so what is shown is what is
        // returned.
        pvTime_start = new TimePickerBuilder(this, (date, v) ->{
            tv_start_time.setText(TimeUtils.gettime(date));
            starttime=TimeUtils.gettime((date));
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        pvTime_end = new TimePickerBuilder(this, (date, v) ->{
            tv_end_time.setText(TimeUtils.gettime(date));
            endtime=TimeUtils.gettime((date));
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        // Without this registration onTagClick never runs, and type would always be returned
        // empty.
        tag_searchlist.setOnTagClickListener(this);

    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    @OnClick({R.id.tv_start_time,R.id.tv_end_time,R.id.tv_search})
    public void onClick(View v) {
        // One handler serves all three bound views and branches on the view id.
        switch (v.getId()){
            case R.id.tv_start_time:
                pvTime_start.show();
                break;
            case R.id.tv_end_time:
                pvTime_end.show();
                break;
            case R.id.tv_search:
                // The text box is read only at this moment, so its content when search is tapped
                // is what gets returned.
                txt=et_txt.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("txt", txt);
                intent.putExtra("start_time",starttime);
                intent.putExtra("end_time",endtime);
                intent.putExtra("type",type);
                // The caller must read the extras under these exact keys: txt, start_time,
                // end_time and type.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void getList(){
        // The request carries no parameters, and the tags are filled only when it succeeds.
        PostRequest request= OkGo.post(Api.SERVICE_TYPE_API);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.json(response.body());
                serviceTypeModel=gson.fromJson(response.body(),ServiceTypeModel.class);
                List<String> IDList=new ArrayList<>();
                // Tags are added in row order, so a tag's position equals its row index in
                // serviceTypeModel.
                for(int i=0;i<serviceTypeModel.getRows().size();i++){
                    IDList.add(serviceTypeModel.getRows().get(i).getMc());
                }
                tag_searchlist.setTags(IDList);
            }
        });
    }

    @Override
    public void onTagClick(int position, String text) {
        // Only the tag text is kept. Tapping another tag overwrites it, so at most one type is
        // ever sent.
        tv_selecttype.setText(text);
        type=text;
    }

    /**
     * This callback and the two below are required by TagView.OnTagClickListener and do nothing
     * here.
     */
    @Override
    public void onTagLongClick(int position, String text) {

    }



    @Override
    public void onTagCrossClick(int position) {

    }


    @Override
    public void onSelectedTagDrag(int position, String text) {

    }
}
