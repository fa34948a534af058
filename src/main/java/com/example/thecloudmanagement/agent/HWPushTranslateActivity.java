/*
 * Handles a launch from a push message: it shows activity_hwpush_translate, reads and logs the
 * action query parameter from the launching intent's data URI, then opens ServiceReminderActivity
 * and finishes itself. The action value is only logged and is not passed to the next screen.
 */
package com.example.thecloudmanagement.agent;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.activity.ServiceReminderActivity;

//华为接收消息推送
public class HWPushTranslateActivity extends AppCompatActivity {
    private Intent intent;
    private  Bundle bundle;
    String action = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwpush_translate);
        intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.toUri(Intent.URI_INTENT_SCHEME);
        try {
            // Without a data URI this call throws and the catch leaves action as the empty string;
            // a URI lacking the parameter sets action to null.
            action = getIntent().getData().getQueryParameter("action");
            Log.i("hwpush", "onCreate: " + action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not reading the parameter succeeded, and finish removes this activity
        // from the back stack.
        startActivity(new Intent(HWPushTranslateActivity.this, ServiceReminderActivity.class));
        finish();
    }
}
