/*
 * Lists the staff of the current shop and offers a button that opens AddStaffActivity. initView
 * sets up a vertical list with dividers around StaffListAdapter. initData makes one post to the
 * phone-work endpoint, filtered by the shop id stored in preferences, and puts the returned rows
 * into the adapter.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.PhoneModel;
import com.example.thecloudmanagement.newlyadded.adapter.StaffListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/*
* 员工管理
*
* */
public class StaffManageActivity extends MyActivity {
    @BindView(R.id.rc_staffmanage)RecyclerView rc_staffmanage;
    StaffListAdapter staffListAdapter;
    PhoneModel phoneModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_manage;
    }

    @Override
    protected void initView() {
        staffListAdapter=new StaffListAdapter(this);
        rc_staffmanage.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows of the vertical list.
        rc_staffmanage.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rc_staffmanage.setAdapter(staffListAdapter);
    }

    @Override
    protected void initData() {
        getPhoneBook();
    }

    private void getPhoneBook(){
        PostRequest request= OkGo.post(Api.PHONE_WORK_API);
        // The shop id comes from PreUtils under "shopid", defaulting to "", so with no stored shop
        // an empty value is sent.
        request.params("qx_mob_dp",PreUtils.getParam(getActivity(),"shopid","").toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                phoneModel=gson.fromJson(response.body(),PhoneModel.class);
                // The rows replace what the adapter shows. The list is loaded only from initData,
                // so it is not refetched after adding a staff member.
                staffListAdapter.setData(phoneModel.getRows());
            }
        });
    }

    @Override
    @OnClick(R.id.ll_addstaff)
    public void onClick(View v) {
        // Only the add-staff row is bound to this handler; the id check keeps other views from
        // starting the page.
        if(v.getId()==R.id.ll_addstaff)
            startActivity(AddStaffActivity.class);
    }
}
