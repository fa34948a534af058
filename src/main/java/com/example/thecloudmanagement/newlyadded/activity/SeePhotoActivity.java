/*
 * Shows the photos and header details of one order, with the data source chosen by the "type"
 * extra. For type "测量完工", the name, address, date and agent header comes from the Bundle, and
 * getimg loads images from ORDER_IMG_API. For any other type, getList loads from
 * SEE_PHOTO_LIST_API, which supplies both the header fields and the image paths. Both callbacks
 * append paths to imglist and pass that list to seePhotoListAdapter.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.OrderImgModel;
import com.example.thecloudmanagement.newlyadded.adapter.SeePhotoListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.SeePhotoModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看照片
 */
public class SeePhotoActivity extends MyActivity {

    @BindView(R.id.rc_imglist)
    RecyclerView rc_imglist;
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_agent_name)
    TextView tv_agent_name;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    SeePhotoListAdapter seePhotoListAdapter;

    SeePhotoModel seePhotoModel;
    OrderImgModel orderImgModel;
    /**
     * Paths of all images returned by the single request initData makes, passed to the adapter
     * once that request succeeds.
     */
    List<String> imglist = new ArrayList<>();

    /**
     * Both are filled from the Bundle in initView; initData depends on type already being set.
     */
    String type = "", order_code = "";

    @Override
    protected void initView() {
        order_code = getActivityBundle().getString("orderCode");
        type = getActivityBundle().getString("type");
        // The title is the type string followed by the suffix, so it follows whichever type was
        // passed.
        setTitle(type + "照片");
        // For this type the header comes from the Bundle; tv_content is not set here and is filled
        // by getimg from the response.
        if (type.equals("测量完工")) {
            tv_name_phone.setText(getActivityBundle().getString("name_phone"));
            tv_address.setText(getActivityBundle().getString("address"));
            tv_date.setText(getActivityBundle().getString("date"));
            tv_agent_name.setText(getActivityBundle().getString("agent_name"));
        }
        seePhotoListAdapter = new SeePhotoListAdapter(this);
        rc_imglist.setLayoutManager(new LinearLayoutManager(this));
        rc_imglist.setAdapter(seePhotoListAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_photo;
    }

    @Override
    protected void initData() {
        // Uses the same string comparison as initView, so the header source and the endpoint
        // always agree.
        if (type.equals("测量完工")) {
            getimg();
        } else {
            getList();
        }
    }

    private void getList() {
        OkGo.<String>post(Api.SEE_PHOTO_LIST_API)
                .params("order_code", order_code)
                .params("type", CharToolsUtil.Utf8URLencode(type))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        seePhotoModel = gson.fromJson(response.body(), SeePhotoModel.class);
                        // The header comes from row 0 only, while every row adds one image path;
                        // e.g. three rows give three images and row 0's details. An empty response
                        // leaves all views unchanged.
                        if (seePhotoModel.getRows().size() != 0) {
                            // Customer name and phone share one TextView, separated by two spaces.
                            tv_name_phone.setText(seePhotoModel.getRows().get(0).getCustname() + "  " + seePhotoModel.getRows().get(0).getCust_tel());
                            tv_date.setText(seePhotoModel.getRows().get(0).getTrack_date());
                            tv_content.setText(seePhotoModel.getRows().get(0).getTrack_content());
                            tv_agent_name.setText(seePhotoModel.getRows().get(0).getAgent_name());
                            tv_address.setText(seePhotoModel.getRows().get(0).getArr_address());
                            for (int i = 0; i < seePhotoModel.getRows().size(); i++) {
                                imglist.add(seePhotoModel.getRows().get(i).getImage_path());
                            }
                            seePhotoListAdapter.setData(imglist);
                        }
                    }
                });

    }

    /**
     * Requests images whose image_type is "测量图" with an empty image_other, both URL-encoded like
     * the keyword in the search screens.
     */
    private void getimg() {
        OkGo.<String>post(Api.ORDER_IMG_API)
                .params("order_code", order_code)
                .params("image_type", CharToolsUtil.Utf8URLencode("测量图"))
                .params("image_other", CharToolsUtil.Utf8URLencode(""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        orderImgModel = gson.fromJson(response.body(), OrderImgModel.class);
                        // Unlike getList, setData runs even with zero rows; the header fields are
                        // set only when at least one row exists.
                        for (int i = 0; i < orderImgModel.getRows().size(); i++) {
                            imglist.add(orderImgModel.getRows().get(i).getImage_path());
                        }
                        seePhotoListAdapter.setData(imglist);
                        if (orderImgModel.getRows().size() != 0) {
                            tv_content.setText(orderImgModel.getRows().get(0).getSrv_memo());
                            tv_agent_name.setText(orderImgModel.getRows().get(0).getAgent_name());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Of the two requests, only this one reports a failure to the user.
                        Toast.makeText(SeePhotoActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
