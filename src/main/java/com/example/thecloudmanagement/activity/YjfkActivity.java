/*
 * Feedback form that checks that the content field is not empty and that the contact field holds
 * exactly 11 characters. It shows a toast on the first failed check and otherwise closes the
 * screen.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;

/**
 * 意见反馈
 */
public class YjfkActivity extends MyActivity{

    @BindView(R.id.et_memo)
    EditText et_memo;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yjfk;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_ok})
    @Override
    public void onClick(View v) {
        // Only the length is checked, so any 11 characters pass. The memo is checked first, so an
        // empty memo is reported even when the phone number is also wrong.
        if (v.getId()==R.id.btn_ok){
            if (et_memo.getText().length()==0){
                toast("请填写反馈内容");
                return;
            }
            if (et_phone.getText().length()!=11){
                toast("请填写正确的联系方式");
                return;
            }
            finish();

        }
    }
}
