/*
 * Lists picture posts fetched from a server page by page, lets the user narrow them through a
 * drop-down filter popup, and offers per-row actions such as delete, opening detail screens and
 * marking a post with shenhe. The filter choices live in plain string fields that popup clicks
 * write and that get_sell, loadmore and the row click bundle all read. get_sell starts again at
 * page 1 and builds a new adapter over the returned rows. loadmore appends the next page into
 * sellModel, so it relies on an earlier successful get_sell. Dismissing the popup, a pull-down and
 * a "posted_ok" EventBus message all end in get_sell.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.SellModel;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * processClick serves both the toolbar views and every view in the filter popup, since
 * showPopwindow registers this activity as their click listener.
 */
public class PictureSellActivity extends BaseActivity {

    private RecyclerView rc_picture_sell;
    /**
     * Rebuilt on each successful get_sell; delete, shenhe and loadmore act on whichever adapter is
     * current at the time their response arrives.
     */
    private RecyclerAdpter adpter;
    private GridLayoutManager gridLayoutManager;
    private ImageView tob_menu,back,img_xiala;
    private LinearLayout ll_menu;
    private RelativeLayout toobar;
    private PreUtils preUtils;
    private Bundle bundle;
    private Intent intent;
    private Gson gson;
    /**
     * sellModel holds the page-1 result plus every appended page. delete reads pic_id from it by
     * adapter position, so its rows and the adapter's rows are expected to stay aligned.
     */
    private SellModel sellModel, sellmoreModel;
    private Return aReturn;
    private SmartRefreshLayout refresh;
    /**
     * Created once in initData and reused; showPopwindow gives it a fresh content view every time
     * it opens.
     */
    private PopupWindow popWindow = null;

    /**
     * Looked up again on each showPopwindow because the popup content is re-inflated, so these
     * always point at the views of the latest opening.
     */
    private TextView tv_ok,tv_no,tv_code,tv_code2,tv_code3,tv_date0,tv_date1,tv_date6,tv_date3;
    private TextView tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing4,tv_huxing5,tv_huxing6,tv_huxing7,tv_huxing8,tv_huxing9;
    private TextView tv_style1,tv_style2,tv_style3,tv_style4,tv_style5,tv_style6,tv_style7,tv_style8,tv_style9;
    private TextView tv_kongjian1,tv_kongjian2,tv_kongjian3,tv_kongjian4;
    private TextView tv_jiawei1,tv_jiawei2,tv_jiawei3;
    private EditText et_mianji;

    /**
     * Page number of the last request. get_sell resets it to 1, loadmore raises it before sending
     * and lowers it again on a network error.
     */
    private int page=1;
    /**
     * An empty string means that filter is unset. agent_code, agent_code1 and brand_code form one
     * scope choice: the tv_code buttons fill one of them and clear the other two.
     */
    private String agent_code="",agent_code1="",brand_code="",time="",time2="",housetype="",style="",pic_position="",pic_price="",pic_mj="";

    /**
     * 0 while the scope is agent_code, 1 after tv_code2 or tv_code3. refreshView reads it at bind
     * time to hide the row menu and the shenhe button.
     */
    private int isshop=0;
    private LinearLayout ll_sell_null;
    /**
     * Placeholder image that Glide shows in img_headimg while the avatar loads.
     */
    private RequestOptions options = new RequestOptions();

    @Override
    public void initViews() {
        // Must come first, since every findView below looks up views in this inflated layout.
        setContentView(R.layout.activity_picture_sell);
        // Paired with unregister in onDestroy; while registered, onEvent receives String events.
        EventBus.getDefault().register(this);
        options.placeholder(R.mipmap.img_user_moren);
        rc_picture_sell=(RecyclerView)findView(R.id.rc_picture_sell);
        tob_menu= (ImageView)findView(R.id.tob_menu);
        back= (ImageView)findView(R.id.back);
        ll_menu=(LinearLayout)findView(R.id.ll_menu);
        img_xiala= (ImageView)findView(R.id.img_xiala);
        refresh= (SmartRefreshLayout)findView(R.id.refresh);
        toobar=(RelativeLayout)findView(R.id.sell_toobar);
        ll_sell_null= (LinearLayout)findView(R.id.ll_sell_null);

        // Turns off nested-scroll dispatch from the list to its parent views.
        rc_picture_sell.setNestedScrollingEnabled(false);
        tob_menu.setImageResource(R.mipmap.posted_release);
        back.setVisibility(View.VISIBLE);

        // Pull-down reloads from page 1 with the current filters, and pull-up asks for the next
        // page.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                get_sell();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadmore();
            }
        });
    }

    @Override
    public void initData() {
        // The popup object is created once here; its content, size and listeners are set each time
        // showPopwindow runs.
        popWindow = new PopupWindow(PictureSellActivity.this);
        animUtil = new AnimUtil();
        // animation turns the drop-down arrow when the popup opens and animation_fan turns it back
        // on dismiss. setFillAfter keeps the arrow at its final angle instead of snapping back.
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setFillAfter(true);
        animation_fan = AnimationUtils.loadAnimation(this, R.anim.rotate_fan);
        animation_fan.setFillAfter(true);
        // Default scope is the shop id stored under "shopid", or an empty string when nothing is
        // stored.
        agent_code=preUtils.getParam(PictureSellActivity.this,"shopid","").toString();
        // End of the date range. It is captured when the screen opens and renewed when a new post
        // is reported; the filter popup only moves the start (time).
        time2=TimeUtils.getNowTime();
        // First load: apart from agent_code and time2, every filter is still empty.
        get_sell();
    }

    @Override
    public void initListener() {
        setOnclick(tob_menu);
        setOnclick(back);
        setOnclick(ll_menu);
    }

    @Override
    public void processClick(View view) {
        // Popup buttons only change fields and highlights. No request is sent until the popup is
        // dismissed, and the dismiss listener then calls get_sell.
        switch (view.getId()){
            case R.id.tob_menu:
                openActivity(PostedImagActivity.class);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ll_menu:
                // showPopwindow first resets the filters and shows the popup, then phoneBright
                // runs the dimming pass and the arrow turns.
                showPopwindow();
                phoneBright();
                img_xiala.startAnimation(animation);
                break;
            // The area text is read only on confirm, not while typing. Dismissing fires the
            // dismiss listener, which undims, turns the arrow back and reloads.
            case R.id.tv_ok:
                pic_mj=et_mianji.getText().toString().trim();
                popWindow.dismiss();
                break;
            // Closes the popup. The dismiss listener reloads with the fields showPopwindow reset
            // on open.
            case R.id.tv_no:
                popWindow.dismiss();
                break;
            // Own-shop scope: restores agent_code from preferences, clears the other two codes and
            // sets isshop back to 0, so rows again show the menu.
            case R.id.tv_code:
                agent_code=preUtils.getParam(PictureSellActivity.this,"shopid","").toString();
                agent_code1="";
                brand_code="";
                isshop=0;
                setTxt(tv_code,tv_code2,tv_code3);
                break;
            // agent_code1 scope: the stored shop id moves from agent_code to agent_code1 and
            // isshop becomes 1.
            case R.id.tv_code2:
                isshop=1;
                agent_code="";
                agent_code1=preUtils.getParam(PictureSellActivity.this,"shopid","").toString();
                brand_code="";
                setTxt(tv_code2,tv_code,tv_code3);
                break;
            // Brand scope: brand_code takes the value stored under "BRAND_NAME", both agent codes
            // are cleared and isshop becomes 1.
            case R.id.tv_code3:
                isshop=1;
                agent_code="";
                agent_code1="";
                brand_code=preUtils.getParam(PictureSellActivity.this,"BRAND_NAME","").toString();
                setTxt(tv_code3,tv_code,tv_code2);
                break;
            // Each date button sets only time, the start of the range sent as add_time1, through
            // TimeUtils.getDateAfter with offsets 0, -3, -30 or -180. time2 keeps the end.
            case R.id.tv_date0:
                time= TimeUtils.getDateAfter(0);
                setTxt(tv_date0,tv_date3,tv_date1,tv_date6);
                break;
            case R.id.tv_date3:
                time=TimeUtils.getDateAfter(-3);
                setTxt(tv_date3,tv_date0,tv_date1,tv_date6);
                break;
            case R.id.tv_date1:
                time=TimeUtils.getDateAfter(-30);
                setTxt(tv_date1,tv_date0,tv_date3,tv_date6);
                break;
            case R.id.tv_date6:
                time=TimeUtils.getDateAfter(-180);
                setTxt(tv_date6,tv_date0,tv_date3,tv_date1);
                break;
            // Each house-type button overwrites housetype, so only the last choice is sent. setTxt
            // gets the tapped view first and its eight siblings after it, which leaves exactly one
            // of them highlighted.
            case R.id.tv_huxing1:
                housetype="一居";
                setTxt(tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing4,tv_huxing5,tv_huxing6,tv_huxing7,tv_huxing8,tv_huxing9);
                break;
            case R.id.tv_huxing2:
                housetype="二居";
                setTxt(tv_huxing2,tv_huxing1,tv_huxing3,tv_huxing4,tv_huxing5,tv_huxing6,tv_huxing7,tv_huxing8,tv_huxing9);
                break;
            case R.id.tv_huxing3:
                housetype="三居";
                setTxt(tv_huxing3,tv_huxing1,tv_huxing2,tv_huxing4,tv_huxing5,tv_huxing6,tv_huxing7,tv_huxing8,tv_huxing9);
                break;
            case R.id.tv_huxing4:
                housetype="四居";
                setTxt(tv_huxing4,tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing5,tv_huxing6,tv_huxing7,tv_huxing8,tv_huxing9);
                break;
            case R.id.tv_huxing5:
                housetype="小户型";
                setTxt(tv_huxing5,tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing4,tv_huxing6,tv_huxing7,tv_huxing8,tv_huxing9);
                break;
            case R.id.tv_huxing6:
                housetype="自建房";
                setTxt(tv_huxing6,tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing4,tv_huxing5,tv_huxing7,tv_huxing8,tv_huxing9);
                break;
            case R.id.tv_huxing7:
                housetype="公寓";
                setTxt(tv_huxing7,tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing4,tv_huxing5,tv_huxing6,tv_huxing8,tv_huxing9);
                break;
            case R.id.tv_huxing8:
                housetype="复式";
                setTxt(tv_huxing8,tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing4,tv_huxing5,tv_huxing6,tv_huxing7,tv_huxing9);
                break;
            case R.id.tv_huxing9:
                housetype="别墅";
                setTxt(tv_huxing9,tv_huxing1,tv_huxing2,tv_huxing3,tv_huxing4,tv_huxing5,tv_huxing6,tv_huxing7,tv_huxing8);
                break;
            // Style buttons follow the same pattern as the house-type ones: the last tap wins, and
            // style is URL-encoded when sent.
            case R.id.tv_style1:
                style="简约";
                setTxt(tv_style1,tv_style2,tv_style3,tv_style4,tv_style5,tv_style6,tv_style7,tv_style8,tv_style9);
                break;
            case R.id.tv_style2:
                style="中式";
                setTxt(tv_style2,tv_style1,tv_style3,tv_style4,tv_style5,tv_style6,tv_style7,tv_style8,tv_style9);
                break;
            case R.id.tv_style3:
                style="现代";
                setTxt(tv_style3,tv_style2,tv_style1,tv_style4,tv_style5,tv_style6,tv_style7,tv_style8,tv_style9);
                break;
            case R.id.tv_style4:
                style="新中式";
                setTxt(tv_style4,tv_style2,tv_style3,tv_style1,tv_style5,tv_style6,tv_style7,tv_style8,tv_style9);
                break;
            case R.id.tv_style5:
                style="美式";
                setTxt(tv_style5,tv_style2,tv_style3,tv_style4,tv_style1,tv_style6,tv_style7,tv_style8,tv_style9);
                break;
            case R.id.tv_style6:
                style="欧式";
                setTxt(tv_style6,tv_style2,tv_style3,tv_style4,tv_style5,tv_style1,tv_style7,tv_style8,tv_style9);
                break;
            case R.id.tv_style7:
                style="工装";
                setTxt(tv_style7,tv_style2,tv_style3,tv_style4,tv_style5,tv_style6,tv_style1,tv_style8,tv_style9);
                break;
            case R.id.tv_style8:
                style="儿童房";
                setTxt(tv_style8,tv_style2,tv_style3,tv_style4,tv_style5,tv_style6,tv_style7,tv_style1,tv_style9);
                break;
            case R.id.tv_style9:
                style="其他";
                setTxt(tv_style9,tv_style2,tv_style3,tv_style4,tv_style5,tv_style6,tv_style7,tv_style8,tv_style1);
                break;
            // Position buttons overwrite pic_position, which is also URL-encoded in the request.
            case R.id.tv_kongjian1:
                pic_position="客厅";
                setTxt(tv_kongjian1,tv_kongjian2,tv_kongjian3,tv_kongjian4);
                break;
            case R.id.tv_kongjian2:
                pic_position="厨房";
                setTxt(tv_kongjian2,tv_kongjian1,tv_kongjian3,tv_kongjian4);
                break;
            case R.id.tv_kongjian3:
                pic_position="卫生间";
                setTxt(tv_kongjian3,tv_kongjian2,tv_kongjian1,tv_kongjian4);
                break;
            case R.id.tv_kongjian4:
                pic_position="卧室";
                setTxt(tv_kongjian4,tv_kongjian2,tv_kongjian3,tv_kongjian1);
                break;
            // pic_price is sent exactly as written here, without encoding, as a range string.
            case R.id.tv_jiawei1:
                pic_price="1000-5000";
                setTxt(tv_jiawei1,tv_jiawei2,tv_jiawei3);
                break;
            case R.id.tv_jiawei2:
                pic_price="5000-8000";
                setTxt(tv_jiawei2,tv_jiawei1,tv_jiawei3);
                break;
            case R.id.tv_jiawei3:
                pic_price="8000-1w";
                setTxt(tv_jiawei3,tv_jiawei2,tv_jiawei1);
                break;
        }
    }

    @Subscribe
    public void onEvent(String s){
        if (s.equals("posted_ok")){
            time2=TimeUtils.getNowTime();
            get_sell();
        }
    }

    /**
     * Opening the filter always starts from defaults: all filters cleared, scope back to own shop.
     * isshop is reset to 0 along with the scope.
     */
    private void showPopwindow() {
        // Cleared on open rather than on dismiss, so the reload fired by the dismiss listener uses
        // whatever was picked during this opening.
        time=""; housetype="";brand_code="";style="";pic_position="";pic_price="";pic_mj="";
        agent_code=preUtils.getParam(PictureSellActivity.this,"shopid","").toString();
        agent_code1="";
        isshop=0;
        // Inflating new content each time means every highlight starts in its layout default
        // state, matching the cleared fields, and et_mianji starts empty.
        popWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.popwindow_sell, null));
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setAnimationStyle(R.style.popwin_down_style);
        // Focusable lets et_mianji take keyboard input and lets the back key dismiss the popup;
        // outside-touchable makes a tap outside it dismiss it as well.
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // Anchored under the toolbar with no offset, so it drops down directly beneath it.
        popWindow.showAsDropDown(toobar, 0, 0);
        // Every dismiss path (OK, cancel, outside tap, back) undims the window, turns the arrow
        // back and reloads with the current filters.
        popWindow.setOnDismissListener(() -> {
            phoneBright();
            img_xiala.startAnimation(animation_fan);
            get_sell();
        });
        // These lookups only work after setContentView above, because they search the new popup
        // content.
        tv_ok=(TextView)popWindow.getContentView().findViewById(R.id.tv_ok);
        tv_no=(TextView)popWindow.getContentView().findViewById(R.id.tv_no);
        tv_code=(TextView)popWindow.getContentView().findViewById(R.id.tv_code);
        tv_code2=(TextView)popWindow.getContentView().findViewById(R.id.tv_code2);
        tv_code3=(TextView)popWindow.getContentView().findViewById(R.id.tv_code3);
        tv_date0=(TextView)popWindow.getContentView().findViewById(R.id.tv_date0);
        tv_date3=(TextView)popWindow.getContentView().findViewById(R.id.tv_date3);
        tv_date1=(TextView)popWindow.getContentView().findViewById(R.id.tv_date1);
        tv_date6=(TextView)popWindow.getContentView().findViewById(R.id.tv_date6);

        tv_huxing1=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing1);
        tv_huxing2=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing2);
        tv_huxing3=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing3);
        tv_huxing4=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing4);
        tv_huxing5=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing5);
        tv_huxing6=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing6);
        tv_huxing7=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing7);
        tv_huxing8=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing8);
        tv_huxing9=(TextView)popWindow.getContentView().findViewById(R.id.tv_huxing9);

        tv_style1=(TextView)popWindow.getContentView().findViewById(R.id.tv_style1);
        tv_style2=(TextView)popWindow.getContentView().findViewById(R.id.tv_style2);
        tv_style3=(TextView)popWindow.getContentView().findViewById(R.id.tv_style3);
        tv_style4=(TextView)popWindow.getContentView().findViewById(R.id.tv_style4);
        tv_style5=(TextView)popWindow.getContentView().findViewById(R.id.tv_style5);
        tv_style6=(TextView)popWindow.getContentView().findViewById(R.id.tv_style6);
        tv_style7=(TextView)popWindow.getContentView().findViewById(R.id.tv_style7);
        tv_style8=(TextView)popWindow.getContentView().findViewById(R.id.tv_style8);
        tv_style9=(TextView)popWindow.getContentView().findViewById(R.id.tv_style9);

        tv_kongjian1=(TextView)popWindow.getContentView().findViewById(R.id.tv_kongjian1);
        tv_kongjian2=(TextView)popWindow.getContentView().findViewById(R.id.tv_kongjian2);
        tv_kongjian3=(TextView)popWindow.getContentView().findViewById(R.id.tv_kongjian3);
        tv_kongjian4=(TextView)popWindow.getContentView().findViewById(R.id.tv_kongjian4);

        tv_jiawei1=(TextView)popWindow.getContentView().findViewById(R.id.tv_jiawei1);
        tv_jiawei2=(TextView)popWindow.getContentView().findViewById(R.id.tv_jiawei2);
        tv_jiawei3=(TextView)popWindow.getContentView().findViewById(R.id.tv_jiawei3);

        et_mianji=(EditText)popWindow.getContentView().findViewById(R.id.et_mianji);
        // Registering the activity as listener routes every popup tap into processClick.
        tv_ok.setOnClickListener(this);tv_no.setOnClickListener(this);
        tv_code.setOnClickListener(this);tv_code2.setOnClickListener(this);tv_code3.setOnClickListener(this);
        tv_date0.setOnClickListener(this);tv_date3.setOnClickListener(this);tv_date1.setOnClickListener(this);tv_date6.setOnClickListener(this);
        tv_huxing1.setOnClickListener(this);tv_huxing2.setOnClickListener(this);tv_huxing3.setOnClickListener(this);tv_huxing4.setOnClickListener(this);tv_huxing5.setOnClickListener(this);
        tv_huxing6.setOnClickListener(this);tv_huxing7.setOnClickListener(this);tv_huxing8.setOnClickListener(this);tv_huxing9.setOnClickListener(this);
        tv_style1.setOnClickListener(this);tv_style2.setOnClickListener(this);tv_style3.setOnClickListener(this);tv_style4.setOnClickListener(this);tv_style5.setOnClickListener(this);
        tv_style6.setOnClickListener(this);tv_style7.setOnClickListener(this);tv_style8.setOnClickListener(this);tv_style9.setOnClickListener(this);
        tv_kongjian1.setOnClickListener(this);tv_kongjian2.setOnClickListener(this);tv_kongjian3.setOnClickListener(this);tv_kongjian4.setOnClickListener(this);
        tv_jiawei1.setOnClickListener(this);tv_jiawei2.setOnClickListener(this);tv_jiawei3.setOnClickListener(this);
    }

    /**
     * Flipped when each phoneBright animation ends. Open and dismiss each call phoneBright once,
     * so the calls alternate between dimming and brightening.
     */
    private boolean bright = false;
    private AnimUtil animUtil;
    /**
     * Current window alpha, kept between START_ALPHA and END_ALPHA by phoneBright.
     */
    private float bgAlpha = 1f;
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private Animation animation,animation_fan;

    // 屏幕变亮
    private void phoneBright() {
        // The animator always runs from 0.7 to 1 over 200 ms; bright picks the direction. With
        // bright false, alpha = 1.7 - progress, so progress 0.7 gives 1.0 and progress 1 gives
        // 0.7, which dims the window. With bright true, alpha equals progress and climbs from 0.7
        // back to 1.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(progress -> {
            bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            backgroundAlpha(bgAlpha);
        });
        animUtil.addEndListner(animation -> {
            // Flipped only after the animation ends, so the next call runs in the opposite
            // direction.
            bright = !bright;
        });
        animUtil.startAnimator();
    }

    // 设置屏幕背景透明效果
    private void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window attributes and adds FLAG_DIM_BEHIND, which is needed
        // for the change to show; this runs on every animation frame.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The first argument gets white text and the selected background. Every other view passed gets
     * black text and the unselected background, so passing the whole group leaves exactly one view
     * marked.
     */
    private void setTxt(TextView tv1, TextView... tvs){
        tv1.setTextColor(Color.WHITE);
        tv1.setBackgroundResource(R.drawable.sellselect_bg_ok);
        for (int i = 0; i <tvs.length ; i++) {
            tvs[i].setTextColor(Color.BLACK);
            tvs[i].setBackgroundResource(R.drawable.sellselect_bg_no);
        }
    }

    private void get_sell() {
        // Resets to page 1 before sending, so an earlier loadmore has no effect on the page
        // requested here.
        page=1;
        OkGo.<String>post(Api.PICTURE_SELL_API)
                .params("page",page)
                .params("brand_code", brand_code)
                .params("agent_code", agent_code)
                .params("agent_code1", agent_code1)
                .params("add_time1", time)
                .params("add_time2", time2)
                .params("housetype", CharToolsUtil.Utf8URLencode(housetype))
                .params("style",CharToolsUtil.Utf8URLencode(style))
                .params("pic_position", CharToolsUtil.Utf8URLencode(pic_position))
                .params("pic_price", pic_price)
                .params("pic_mj",pic_mj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A new adapter and a one-column GridLayoutManager are installed on every
                        // reload, which discards any rows loadmore had appended to the old list.
                        gson=new Gson();
                        sellModel= gson.fromJson(response.body(), SellModel.class);
                        adpter = new RecyclerAdpter(sellModel.getRows());
                        rc_picture_sell.setAdapter(adpter);
                        gridLayoutManager=new GridLayoutManager(PictureSellActivity.this, 1);
                        rc_picture_sell.setLayoutManager(gridLayoutManager);
                        // An empty first page shows ll_sell_null instead of an empty list; any
                        // rows hide it again.
                        if (sellModel.getRows().size()<1){
                            ll_sell_null.setVisibility(View.VISIBLE);
                        }else {
                            ll_sell_null.setVisibility(View.GONE);
                        }
                        // The refresh indicator is finished here and in onError.
                        refresh.finishRefresh();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // On failure page stays 1 and the old adapter stays in place, so the list
                        // shows the previous result.
                        super.onError(response);
                        refresh.finishRefresh();
                        Toast.makeText(PictureSellActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadmore() {
        // Sends the same filter fields as get_sell, so the next page belongs to the same query.
        // Example: after get_sell, page becomes 2 here.
        page=page+1;
        OkGo.<String>post(Api.PICTURE_SELL_API)
                .params("page",page)
                .params("brand_code", brand_code)
                .params("agent_code", agent_code)
                .params("agent_code1", agent_code1)
                .params("add_time1", time)
                .params("add_time2", time2)
                .params("housetype", CharToolsUtil.Utf8URLencode(housetype))
                .params("style",CharToolsUtil.Utf8URLencode(style))
                .params("pic_position", CharToolsUtil.Utf8URLencode(pic_position))
                .params("pic_price", pic_price)
                .params("pic_mj",pic_mj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        sellmoreModel=gson.fromJson(response.body(), SellModel.class);
                        // Non-empty pages are appended row by row into sellModel's rows before a
                        // full refresh. An empty page only shows a toast, and page keeps its
                        // raised value.
                        if (sellmoreModel.getRows().size() != 0) {
                            for (int i = 0; i < sellmoreModel.getRows().size(); i++) {
                                sellModel.getRows().add(sellmoreModel.getRows().get(i));
                            }
                            adpter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(PictureSellActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                        }
                        refresh.finishLoadMore();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls page back so the next pull-up asks for the same page again; for
                        // example, a failed request for page 3 leaves page at 2.
                        page=page-1;
                        refresh.finishLoadMore();
                        Toast.makeText(PictureSellActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts pic_id with action "update" to AUDIT_VIDEO_API. position is the bind-time row index,
     * used to mark the row once the server answers.
     */
    private void shenhe(String pic_id, int position){
        OkGo.<String>post(Api.AUDIT_VIDEO_API)
                .params("action", "update")
                .params("pic_id", pic_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        aReturn= gson.fromJson(response.body(), Return.class);
                        // Only a result of "ok" updates the row, and it does so locally through
                        // shenheok without reloading.
                        if (aReturn.getResult().equals("ok"))
                        {
                            adpter.shenheok(position);
                            Toast.makeText(PictureSellActivity.this,"审核成功",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(PictureSellActivity.this,"操作发生异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(PictureSellActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * selPosition is the single row whose rl_menu is open, or -1 when none is. setItemSel and
     * removeData refresh every row rather than one.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {

        private List<SellModel.Rows> mlist;
        private int selPosition = -1;

        public RecyclerAdpter(List<SellModel.Rows> mlist) {
            this.mlist = mlist;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            // Inflated with a null parent, so the layout_ attributes on the item root are not
            // applied.
            View view = LayoutInflater.from(PictureSellActivity.this.getContext()).inflate(R.layout.item_picture_sell, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // setItem must come before refreshView, because refreshView reads every value from
            // mModel.
            viewHolder.setItem(mlist.get(i));
            viewHolder.refreshView();
            // The lambda captures i, the position at bind time. It passes that position, the
            // current page and every filter field to ImaVIdeo_listActivity, with text filters in
            // unencoded form.
            viewHolder.itemView.setOnClickListener(v -> {
                intent=new Intent();
                intent.setClass(owner(), ImaVIdeo_listActivity.class);
                bundle=new Bundle();
                bundle.putInt("position",i);
                bundle.putInt("page",page);
                bundle.putString("brand_code",brand_code);
                bundle.putString("agent_code",agent_code);
                bundle.putString("agent_code1",agent_code1);
                bundle.putString("add_time1",time);
                bundle.putString("add_time2",time2);
                bundle.putString("housetype",housetype);
                bundle.putString("style",style);
                bundle.putString("pic_position",pic_position);
                bundle.putString("pic_price",pic_price);
                bundle.putString("pic_mj",pic_mj);
                intent.putExtras(bundle);
                startActivity(intent);
            });

            // Evaluated on every bind, so after a full refresh only the row at selPosition shows
            // its menu.
            if (selPosition == i) {
                //该recycleview被选中
                viewHolder.rl_menu.setVisibility(View.VISIBLE);
            } else {
                //设置没被选中
                viewHolder.rl_menu.setVisibility(View.GONE);
            }

            // setItemSel rebinds all rows, which closes any menu that was open on another row.
            viewHolder.img_menu.setOnClickListener(v -> {
                setItemSel(i);
            });

            // show_delete receives the bind-time position, which delete later uses to read pic_id
            // from sellModel.
            viewHolder.img_delete.setOnClickListener(view -> show_delete(i));

            // Asks for confirmation before calling shenhe; only the sure view sends the request,
            // and both views close the dialog.
            viewHolder.btn_audit.setOnClickListener(view -> {
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(PictureSellActivity.this);
                rxDialogSureCancel.getTitleView().setText("提示");
                rxDialogSureCancel.getLogoView().setImageResource(R.mipmap.img_shenhe);
                rxDialogSureCancel.getContentView().setText("您确定已审核完成并发布视频吗？");
                rxDialogSureCancel.getSureView().setOnClickListener(v -> {
                    shenhe(mlist.get(i).getPic_id(), i);
                    rxDialogSureCancel.cancel();
                });
                rxDialogSureCancel.getCancelView().setOnClickListener(v -> rxDialogSureCancel.cancel());
                rxDialogSureCancel.show();
            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Passing -1 closes every menu; the full refresh rebinds all visible rows.
         */
        public void setItemSel(int position) {
            selPosition = position;
            notifyDataSetChanged();
        }

        /**
         * After notifyItemRemoved, notifyDataSetChanged rebinds every row. This is needed because
         * click listeners capture their position at bind time and would otherwise point one row
         * too far after the removal.
         */
        public void removeData(int position) {
            mlist.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }

        /**
         * Sets the row's isaudit to "T" so the rebind shows the done icon and hides the shenhe
         * button.
         */
        public void shenheok(int p){
            mlist.get(p).setIsaudit("T");
            notifyDataSetChanged();
        }

        private PictureSellActivity owner() {
            return PictureSellActivity.this;
        }
    }

    /**
     * Non-static inner class, so it reaches activity state directly: intent, bundle, isshop,
     * preUtils and options.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

         private ImageView img_bg, img_headimg,img_menu,img_isaudit;
         private TextView tv_name, tv_time, tv_miaoshu;
         private RelativeLayout rl_menu;
         private ImageView img_delete, img_gouwu, img_redact;
         private Button btn_audit;

         private SellModel.Rows mModel;

        public ViewHolder(View convertView) {
            super(convertView);
            img_bg=(ImageView) convertView.findViewById(R.id.img_bg);
            tv_miaoshu=(TextView) convertView.findViewById(R.id.tv_miaoshu);
            tv_name=(TextView) convertView.findViewById(R.id.tv_name);
            tv_time=(TextView) convertView.findViewById(R.id.tv_time);

            img_menu=(ImageView) convertView.findViewById(R.id.img_menu);
            img_delete=(ImageView) convertView.findViewById(R.id.img_delete);
            rl_menu=(RelativeLayout) convertView.findViewById(R.id.rl_menu);
            img_redact=(ImageView) convertView.findViewById(R.id.img_redact);
            img_gouwu=(ImageView) convertView.findViewById(R.id.img_gouwu);
            img_headimg=(ImageView)convertView.findViewById(R.id.img_headimg);
            img_isaudit=(ImageView)convertView.findViewById(R.id.img_isaudit);
            btn_audit=(Button)convertView.findViewById(R.id.btn_audit);

            // Listeners are attached once per holder and read mModel only when clicked, so they
            // follow whichever row is bound at that moment.
            img_gouwu.setOnClickListener(v -> {
                intent = new Intent();
                intent.setClass(owner(), ImgRelevancyActivity.class);
                bundle = new Bundle();
                bundle.putString("imgid", mModel.getPic_id());
                intent.putExtras(bundle);
                startActivity(intent);
            });

            // Tapping the open menu hides it locally; selPosition is unchanged, so the next full
            // refresh shows it on that row again.
            rl_menu.setOnClickListener(v -> {
                rl_menu.setVisibility(View.GONE);
                img_menu.setVisibility(View.VISIBLE);
            });

            img_redact.setOnClickListener(v -> {
                intent = new Intent();
                intent.setClass(owner(), PostedTextActivity.class);
                bundle = new Bundle();
                bundle.putString("imgid", mModel.getPic_id());
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }

        void setItem(SellModel.Rows model) {
            mModel=model;
        }


        void refreshView(){

            // Any value other than "T" shows the not-done icon.
            if (mModel.getIsaudit().equals("T")){
                img_isaudit.setImageResource(R.mipmap.icon_audit_ok);
            }else {
                img_isaudit.setImageResource(R.mipmap.icon_audit_no);
            }
            // isshop is read at bind time, so rows bound after a scope change follow the new
            // value.
            if (isshop!=0){
                img_menu.setVisibility(View.GONE);
            }else {
                img_menu.setVisibility(View.VISIBLE);
            }
            // The shenhe button appears only when the row is "F", the scope is own shop, and the
            // stored "yhjb" value equals the one role string checked here.
            if (mModel.getIsaudit().equals("F")&&isshop==0){
                if (preUtils.getParam(PictureSellActivity.this,"yhjb","").equals("老板")){
                    btn_audit.setVisibility(View.VISIBLE);
                }else {
                    btn_audit.setVisibility(View.GONE);
                }
            }else {
                btn_audit.setVisibility(View.GONE);
            }

            // Picasso loads the cover image and Glide the avatar, with the placeholder from
            // options.
            Picasso.with(PictureSellActivity.this)
                    .load(mModel.getShort_path())
                    .into(img_bg);
            Glide.with(PictureSellActivity.this).load(mModel.getWx_headimage()).apply(options).into(img_headimg);
            tv_name.setText("@" + mModel.getYhxm());
            tv_time.setText(mModel.getAdd_time());
            // An empty pic_name hides the description line.
            if (mModel.getPic_name().equals("")){
                tv_miaoshu.setVisibility(View.GONE);
            }else {
                // recycled holders may still be hidden from an earlier item
                tv_miaoshu.setVisibility(View.VISIBLE);
                tv_miaoshu.setText(mModel.getPic_name());
            }

        }

        /**
         * Used as the Context for the Intents built in the click listeners above.
         */
        private PictureSellActivity owner() {
            return PictureSellActivity.this;
        }

    }//ViewHolder

    /**
     * The labels are placed so that the cancel view carries the confirm text and runs delete,
     * while the sure view carries the cancel text and only closes the dialog.
     */
    private void show_delete(final int position) {
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setBackgroundResource(R.mipmap.img_type_tuichu);
        rxDialogSureCancel.getCancelView().setText("确定");
        rxDialogSureCancel.getSureView().setText("取消");
        rxDialogSureCancel.getContentView().setText("您确定要删除吗?");
        rxDialogSureCancel.getSureView().setOnClickListener(view -> rxDialogSureCancel.cancel());
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> {
            delete(position);
            rxDialogSureCancel.cancel();
        });
        rxDialogSureCancel.show();
    }

    private void delete(final int i) {
        // pic_id is read from sellModel at the bind-time position i when the request is built.
        OkGo.<String>post(Api.DELETE_SELL_API)
                .params("action", "delete")
                .params("pic_id", sellModel.getRows().get(i).getPic_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // On "ok" the row is removed and setItemSel(-1) closes all menus; any
                        // other result leaves the list unchanged.
                        if (aReturn.getResult().equals("ok")) {
                            adpter.removeData(i);
                            adpter.setItemSel(-1);
                        } else {
                            Toast.makeText(PictureSellActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(PictureSellActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
