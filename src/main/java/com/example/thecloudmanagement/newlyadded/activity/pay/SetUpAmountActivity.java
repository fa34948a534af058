/*
 * Lets the user type an amount, limited by EditInputFilter, and hands it back to the calling
 * activity. Tapping OK puts the text under the extra "money" with result code 1002 and closes the
 * screen; the title bar's left button finishes after the base handling.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.EditInputFilter;

public class SetUpAmountActivity extends MyActivity {


    @BindView(R.id.et_money)
    EditText et_money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up_amount;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // setFilters replaces any filters the layout declared on the field, such as a maxLength,
        // with this single filter.
        InputFilter[] filters = {new EditInputFilter()};
        et_money.setFilters(filters);
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    @Override
    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            // The text is passed unparsed, so an empty box yields an empty string.
            intent.putExtra("money", et_money.getText().toString());
            setResult(1002, intent);
            finish();
        }
    }
}
