/*
 * Previews a remote document inside a WebView by appending the "url" extra to an online viewer
 * address; the back button closes the screen.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;

/**
 * 预览
 */
public class ExcelWebActivity extends BaseActivity {

    private ImageView back;
    private TextView tob_title;
    private WebView webview;
    private WebSettings webSettings;
    private Bundle bundle;
    private Intent intent;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_excel_web);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        webview = (WebView) findViewById(R.id.webview);
        tob_title.setText("预览");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        intent = getIntent();
        bundle = intent.getExtras();
        // Loads each link the page follows inside this WebView instead of passing it to another
        // app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //获取WebSetting对象
        webSettings = webview.getSettings();
        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own width, then zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        //设置webview加载的页面的模式，也设置为true
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Together with the call above, allows the user to zoom the preview.
        webSettings.setSupportZoom(true);

        //加载需要显示的网页
        String url = "https://view.officeapps.live.com/op/view.aspx?src=" + bundle.getString("url");
        // The extra is appended unchanged after src=, so the caller must pass a complete address
        // the viewer can fetch.
        webview.loadUrl(url);
    }

    @Override
    public void initListener() {
        setOnclick(back);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;

        }
    }
}
