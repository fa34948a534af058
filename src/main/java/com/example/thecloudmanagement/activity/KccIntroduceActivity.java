/*
 * Fills a static info screen with the app's version name and a bold, centred, clickable web
 * address, using views bound by ButterKnife's @BindView.
 */
package com.example.thecloudmanagement.activity;

import android.text.Layout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxTextTool;

public class KccIntroduceActivity extends MyActivity {

    @Override
    public void initData() {
        // Concatenating with an empty string turns the version name into text for setText.
        tv_code.setText(""+ RxDeviceTool.getAppVersionName(this));
        // RxTextTool builds styled text whose link target is the same address it shows, then
        // writes it into tv_url.
        RxTextTool.getBuilder("")
                  .setBold()
                  .setAlign(Layout.Alignment.ALIGN_CENTER)
                  .append("http://www.company.example").setUrl("http://www.company.example")
                  .into(tv_url);

    }

    @BindView(R.id.tv_code)
    TextView        tv_code;
    @BindView(R.id.tv_url)
    TextView        tv_url;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kcc_introduce;
    }

    @Override
    protected void initView() {

    }

}
