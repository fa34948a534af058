/*
 * Shared search screen. The caller passes a "type" extra, and when the user taps search with
 * non-blank text, the screen hands that text back in the way that type expects and then finishes.
 * Most types store the text in a static field of Tex_chuandi and post a matching string event on
 * the default EventBus, so a subscriber can read the field. "gonghai" and "search" instead return
 * the text as "search_txt" in a result intent, with codes 9999 and 1001. Blank input shows a toast
 * and keeps the screen open.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.utils.Tex_chuandi;

import org.greenrobot.eventbus.EventBus;

public class OrderSearchActivity extends BaseActivity {
    private ImageView back;
    private EditText et_search;
    private TextView tv_search;
    private String type;
    private Intent intent;
    private Bundle bundle;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_order_search);
        back = (ImageView)findView(R.id.back);
        et_search = (EditText)findView(R.id.et_search);
        tv_search = (TextView)findView(R.id.tv_search);
        intent = getIntent();
        bundle = intent.getExtras();
        // Read once here. The "type" extra must be present, because a switch on a null String
        // throws a NullPointerException.
        type = bundle.getString("type");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tv_search);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed only for this check; each branch stores the untrimmed text.
                if (!et_search.getText().toString().trim().equals("")){
                    switch (type){
                        case "order":
                            // The event carries only a fixed name, so the query travels through
                            // the static field. That field must hold the new text before post is
                            // called.
                            Tex_chuandi.order_search = et_search.getText().toString();
                            EventBus.getDefault().post("order_search");
                            break;
                        case "kehubaobei":
                            Tex_chuandi.kehu_search = et_search.getText().toString();
                            EventBus.getDefault().post("kehu_search");
                            break;
                        case "kucun":
                            Tex_chuandi.kucun_search = et_search.getText().toString();
                            EventBus.getDefault().post("kucun_search");
                            break;
                        case "add_cailiao":
                            Tex_chuandi.add_cailiao_search = et_search.getText().toString();
                            EventBus.getDefault().post("add_cailiao_search");
                            break;
                        // Most event names end in "_search", but this one and "hongbao_all" reuse
                        // the type string itself, so subscribers must listen for those exact
                        // strings.
                        case "shouhou":
                            Tex_chuandi.shouhou = et_search.getText().toString();
                            EventBus.getDefault().post("shouhou");
                            break;
                        case "shoukuan":
                            Tex_chuandi.look_shoukuan = et_search.getText().toString();
                            EventBus.getDefault().post("shoukuan_search");
                            break;
                        case "qiankuan":
                            Tex_chuandi.look_qiankuan = et_search.getText().toString();
                            EventBus.getDefault().post("qiankuan_search");
                            break;
                        case "shoukuan_verify":
                            Tex_chuandi.shoukuan_verify = et_search.getText().toString();
                            EventBus.getDefault().post("shoukuan_verify_search");
                            break;
                        case "guanlian_qr":
                            Tex_chuandi.guanlian_qr = et_search.getText().toString();
                            EventBus.getDefault().post("guanlian_qr_search");
                            break;
                        case "hongbao_all":
                            Tex_chuandi.hongbao_all = et_search.getText().toString();
                            EventBus.getDefault().post("hongbao_all");
                            break;
                        case "ghclist":
                            Tex_chuandi.ghclist_search = et_search.getText().toString();
                            EventBus.getDefault().post("ghclist_search");
                            break;
                        case "gonghai":
                            // Replaces the intent field read in initViews; the caller receives
                            // search_txt with result code 9999.
                            intent = new Intent();
                            intent.putExtra("search_txt", et_search.getText().toString());
                            setResult(9999,intent);
                            break;
                        case "search":
                            Log.i("chuishen", "processClick: ");
                            intent = new Intent();
                            intent.putExtra("search_txt", et_search.getText().toString());
                            setResult(1001,intent);
                            break;
                    }
                    // Runs for every type. If the type matches no case, nothing is stored or
                    // returned.
                    finish();
                }else {
                    Toast.makeText(OrderSearchActivity.this,"请输入搜索类容",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
