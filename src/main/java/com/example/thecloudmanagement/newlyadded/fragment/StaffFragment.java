/*
 * Displays the staff phone book for the shop whose id is stored in preferences under shopid, with
 * a divider between rows. initView prepares the list, initData calls getPhoneBook, and
 * StaffCallback puts the returned rows into the adapter or shows a retry view. The add-staff entry
 * opens AddStaffActivity. There is no paging or pull-to-refresh; the list reloads through initData
 * or the retry view.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.activity.AddStaffActivity;
import com.example.thecloudmanagement.newlyadded.adapter.StaffListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.PreUtils;
import com.lzy.okgo.OkGo;

public class StaffFragment extends MyFragment implements StatusAction {


    @BindView(R.id.rc_staffmanage)
    RecyclerView rc_staffmanage;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    StaffListAdapter staffListAdapter;


    public static StaffFragment newInstance() {
        return new StaffFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staff;
    }

    @Override
    protected void initView() {
        staffListAdapter = new StaffListAdapter(getActivity());
        rc_staffmanage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_staffmanage.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rc_staffmanage.setAdapter(staffListAdapter);
    }


    @Override
    protected void initData() {
        getPhoneBook();
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever MyFragment returns, so this fragment takes the opposite status-bar
        // setting from its base class.
        return !super.isStatusBarEnabled();
    }

    @Override
    @OnClick({R.id.ll_addstaff})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_addstaff) {
            startActivity(AddStaffActivity.class);
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    final void getPhoneBook() {
        // Showing the loading view here means both initData and the error retry get it without
        // doing so themselves.
        showLoading();
        OkGo.<String>post(Api.PHONE_WORK_API)
                .params("qx_mob_dp", PreUtils.getParam(getActivity(), "shopid", "").toString())
                .execute(new StaffCallback(StaffFragment.this));
    }

}
