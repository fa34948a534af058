/*
 * Shows an already-assigned task for one order as read-only text with a looping animation, and
 * lets the user go back or hand the task to someone else. initViews reads the order fields from
 * the launching Intent's extras into fields. initData fills the assignee name and date from the
 * same Bundle. The menu click reopens CeliangActivity with the stored order fields so a new
 * assignee can be picked.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;

public class Celiang_lookActivity extends BaseActivity {

    private TextView tob_title;
    private ImageView back;
    private TextView menu_txt;
    private ImageView img_bg;
    private AnimationDrawable anim;
    private TextView tv_name,tv_date,tv_lab1,tv_lab2;
    private Intent intent;
    private Bundle bundle;
    private String order_code,name,phone,dizhi,type;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_celiang_look);
        back=findView(R.id.go_back);
        tob_title=findView(R.id.tob_title);
        menu_txt=findView(R.id.menu_txt);
        tv_name=findView(R.id.tv_name);
        tv_date=findView(R.id.tv_date);
        tv_lab1=findView(R.id.tv_lab1);
        tv_lab2=findView(R.id.tv_lab2);
        img_bg=findView(R.id.img_bg);
        img_bg.setImageResource(R.drawable.anzhuang_po);
        // The cast needs the drawable set on the previous line to be an animation-list; start
        // begins its frame loop.
        anim= (AnimationDrawable) img_bg.getDrawable();
        anim.start();
        menu_txt.setText("重新指派");
        // This default title stays for any type other than the two handled below, which overwrite
        // it after it is set.
        tob_title.setText("测量任务");
        back.setVisibility(View.VISIBLE);
        intent=getIntent();
        bundle=intent.getExtras();
        order_code=bundle.getString("order_code");
        name=bundle.getString("name");
        phone=bundle.getString("phone");
        dizhi=bundle.getString("dizhi");
        type=bundle.getString("type");
        // type must be present in the extras, since equals is called on it; an unmatched value
        // keeps the layout's default labels and this title.
        if (type.equals("anzhuang")){
            tv_lab1.setText("安装工");
            tv_lab2.setText("安装时间");
            tob_title.setText("安装任务");
        }else if (type.equals("sheji")){
            tv_lab1.setText("设计师");
            tv_lab2.setText("设计时间");
            tob_title.setText("设计任务");
        }
    }

    @Override
    public void initData() {

        // Reads the Bundle assigned in initViews, so this must run after it.
        tv_name.setText(bundle.getString("celiang_name"));
        tv_date.setText(bundle.getString("celiang_date"));
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                this.finish();
                break;
            case R.id.menu_txt:
                // finish does not return early, so the rest of this case still runs. This screen
                // closes and the chooser opens in its place with the same order code, name, phone,
                // address and type, but without the previous assignee's name and date.
                finish();
                intent=new Intent();
                intent.setClass(this,CeliangActivity.class);
                bundle=new Bundle();
                bundle.putString("name",name);
                bundle.putString("type",type);
                bundle.putString("phone",phone);
                bundle.putString("dizhi",dizhi);
                bundle.putString("order_code",order_code);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
