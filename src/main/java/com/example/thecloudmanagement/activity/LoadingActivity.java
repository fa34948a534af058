package com.example.thecloudmanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.agent.HMSAgent;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.vondear.rxtools.RxSPTool;

/**
 * 欢迎界面，包含推送
 */
public class LoadingActivity extends Activity {
    //定义延迟显示的时间
    private static final long SPLASH_DELAY_MILLIS = 1000;
    private TextView tv_txt;
    private PreUtils preUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        tv_txt=findViewById(R.id.tv_txt);
        tv_txt.setText("@"+TimeUtils.getNowYear()+"  示例工作室");

        /**
         * Huawei 推送部分
         */
        HMSAgent.connect(this, errCode -> {
            // The token is requested whatever errCode the connection reports.
            HMSAgent.Push.getToken(rst -> {
                Log.i("chuishen", "onResult: " + rst);
            });
        });

        // Set when an existing task is brought forward; finishing here leaves that task's current
        // screen showing instead of running the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //让此次抛出的消息在系统队列中执行，而非立即执行
        new Handler().postDelayed(() -> load(), SPLASH_DELAY_MILLIS);
        //首页初始日期
        if (RxSPTool.getString(LoadingActivity.this, "homeTop").trim().equals("")) {
            // Only seeded when no choice is stored, so a range picked earlier is kept; the default
            // runs from thirty days back to now.
            RxSPTool.putString(LoadingActivity.this, "homeTop", "近一个月");
            RxSPTool.putString(LoadingActivity.this, "start_date", TimeUtils.getDateAfter(-30));
            RxSPTool.putString(LoadingActivity.this, "end_date", TimeUtils.getNowTime());
        }
    }

    private void load() {
        // No stored isStart value is treated as a first launch, which goes to OneStartActivity.
        if (RxSPTool.getContent(this, "isStart").trim().equals("")) {
            startActivity(new Intent(LoadingActivity.this, OneStartActivity.class));
        } else {
            startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
        }
        // Finished so that pressing back on the next screen does not return to the splash.
        finish();
    }
}
