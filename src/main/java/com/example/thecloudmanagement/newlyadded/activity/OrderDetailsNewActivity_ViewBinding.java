/*
 * Wires OrderDetailsNewActivity to its layout. The constructor fills thirty-seven view fields on
 * the activity, then attaches a debounced click listener to seventeen views. Each listener
 * forwards to the single target.onClick, which has to dispatch on the clicked view's id. Every
 * clickable view is also kept in its own field here, so unbind can null the activity's fields and
 * remove exactly those listeners. unbind may run only once; a second call throws.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;
import com.example.thecloudmanagement.R;

/**
 * ButterKnife 的绑定类（与仓库里其他 *_ViewBinding 同样的形式）：按 @BindView / @OnClick 查找视图、设置点击
 */
public class OrderDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads a null here as the mark that bindings
   * were already cleared.
   */
  private OrderDetailsNewActivity target;

  /**
   * This field and the sixteen after it each hold one view that the constructor gives a listener;
   * only unbind uses them, to remove those listeners again.
   */
  private View addTagView;

  private View stbTagView;

  private View llAddCailiaoView;

  private View tvGendanView;

  private View tvWxpayView;

  private View llShoukuanView;

  private View llTuikuanView;

  private View btnQhtView;

  private View llJindianView;

  private View llXiegendanView;

  private View imgCeliangNullView;

  private View rlCeliangSetView;

  private View imgShejiNullView;

  private View rlShejiSetView;

  private View tvJieshaoView;

  private View btnHuafeiView;

  private View tvNamePhoneView;

  /**
   * Searches the window's decor view, so setContentView must have run before this binding is
   * created; otherwise every required lookup below throws.
   */
  @UiThread
  public OrderDetailsNewActivity_ViewBinding(OrderDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsNewActivity_ViewBinding(final OrderDetailsNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if an id is missing from source or its view is of
    // another class. A layout that drops or retypes one of these ids therefore fails here, with
    // the quoted field name in the message.
    target.tv_gendan = Utils.findRequiredViewAsType(source, R.id.tv_gendan, "field 'tv_gendan'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.btn_qht = Utils.findRequiredViewAsType(source, R.id.btn_qht, "field 'btn_qht'", Button.class);
    target.btn_huafei = Utils.findRequiredViewAsType(source, R.id.btn_huafei, "field 'btn_huafei'", Button.class);
    // The RecyclerViews are only found here; this class sets no adapter or layout manager on them.
    target.rc_documentary = Utils.findRequiredViewAsType(source, R.id.rc_documentary, "field 'rc_documentary'", RecyclerView.class);
    target.rc_money = Utils.findRequiredViewAsType(source, R.id.rc_money, "field 'rc_money'", RecyclerView.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    target.tv_goshop_count = Utils.findRequiredViewAsType(source, R.id.tv_goshop_count, "field 'tv_goshop_count'", TextView.class);
    target.rc_az = Utils.findRequiredViewAsType(source, R.id.rc_az, "field 'rc_az'", RecyclerView.class);
    target.rc_lct = Utils.findRequiredViewAsType(source, R.id.rc_lct, "field 'rc_lct'", RecyclerView.class);
    target.rc_sjt = Utils.findRequiredViewAsType(source, R.id.rc_sjt, "field 'rc_sjt'", RecyclerView.class);
    target.img_celiang_null = Utils.findRequiredViewAsType(source, R.id.img_celiang_null, "field 'img_celiang_null'", ImageView.class);
    target.img_sheji_null = Utils.findRequiredViewAsType(source, R.id.img_sheji_null, "field 'img_sheji_null'", ImageView.class);
    target.img_anzhuang_null = Utils.findRequiredViewAsType(source, R.id.img_anzhuang_null, "field 'img_anzhuang_null'", ImageView.class);
    target.img_type1 = Utils.findRequiredViewAsType(source, R.id.img_type1, "field 'img_type1'", ImageView.class);
    target.img_type2 = Utils.findRequiredViewAsType(source, R.id.img_type2, "field 'img_type2'", ImageView.class);
    target.img_type3 = Utils.findRequiredViewAsType(source, R.id.img_type3, "field 'img_type3'", ImageView.class);
    target.img_type4 = Utils.findRequiredViewAsType(source, R.id.img_type4, "field 'img_type4'", ImageView.class);
    target.img_type5 = Utils.findRequiredViewAsType(source, R.id.img_type5, "field 'img_type5'", ImageView.class);
    target.rc_orderlist = Utils.findRequiredViewAsType(source, R.id.rc_orderlist, "field 'rc_orderlist'", RecyclerView.class);
    target.ll_cailiao_line = Utils.findRequiredViewAsType(source, R.id.ll_cailiao_line, "field 'll_cailiao_line'", LinearLayout.class);
    // The cast check is against TagContainerLayout, the tag container class imported from the
    // androidtagview library.
    target.tagview = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagview'", TagContainerLayout.class);
    target.ll_tag_null = Utils.findRequiredViewAsType(source, R.id.ll_tag_null, "field 'll_tag_null'", LinearLayout.class);
    target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_hetong_money = Utils.findRequiredViewAsType(source, R.id.tv_hetong_money, "field 'tv_hetong_money'", TextView.class);
    target.tv_huikuan = Utils.findRequiredViewAsType(source, R.id.tv_huikuan, "field 'tv_huikuan'", TextView.class);
    target.tv_huikuan_all = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_all, "field 'tv_huikuan_all'", TextView.class);
    target.tv_huafei = Utils.findRequiredViewAsType(source, R.id.tv_huafei, "field 'tv_huafei'", TextView.class);
    target.tv_qiankuan = Utils.findRequiredViewAsType(source, R.id.tv_qiankuan, "field 'tv_qiankuan'", TextView.class);
    target.tv_celiang_man = Utils.findRequiredViewAsType(source, R.id.tv_celiang_man, "field 'tv_celiang_man'", TextView.class);
    target.tv_shejishi = Utils.findRequiredViewAsType(source, R.id.tv_shejishi, "field 'tv_shejishi'", TextView.class);
    target.tv_anzhuang_man = Utils.findRequiredViewAsType(source, R.id.tv_anzhuang_man, "field 'tv_anzhuang_man'", TextView.class);
    target.tv_cailiao_heji = Utils.findRequiredViewAsType(source, R.id.tv_cailiao_heji, "field 'tv_cailiao_heji'", TextView.class);
    target.tv_yingli = Utils.findRequiredViewAsType(source, R.id.tv_yingli, "field 'tv_yingli'", TextView.class);
    target.tv_mll = Utils.findRequiredViewAsType(source, R.id.tv_mll, "field 'tv_mll'", TextView.class);
    target.tv_cailiao_money = Utils.findRequiredViewAsType(source, R.id.tv_cailiao_money, "field 'tv_cailiao_money'", TextView.class);
    // Seven views bound above as typed fields (tv_gendan, tv_jieshao, btn_qht, btn_huafei,
    // img_celiang_null, img_sheji_null and tv_name_phone) are looked up again below without a
    // type, only to get a listener. Both lookups by the same id return the same view.
    View view;
    // One local is reused for every clickable view; unbind uses the copy in the matching field,
    // since the local is overwritten at the next lookup.
    view = Utils.findRequiredView(source, R.id.add_tag, "method 'onClick'");
    addTagView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_tag, "method 'onClick'");
    stbTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like add_tag and stb_tag above, ll_add_cailiao is clickable without being a field of the
    // activity, so onClick sees it only as a View with that id.
    view = Utils.findRequiredView(source, R.id.ll_add_cailiao, "method 'onClick'");
    llAddCailiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_gendan is the same view bound as a TextView at the top; here it only gains the listener,
    // and unbind clears both references separately.
    view = Utils.findRequiredView(source, R.id.tv_gendan, "method 'onClick'");
    tvGendanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxpay, "method 'onClick'");
    tvWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoukuan, "method 'onClick'");
    llShoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuikuan, "method 'onClick'");
    llTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_qht is likewise both a Button field and a click source, so disabling it through the
    // field also stops these clicks.
    view = Utils.findRequiredView(source, R.id.btn_qht, "method 'onClick'");
    btnQhtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jindian, "method 'onClick'");
    llJindianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiegendan, "method 'onClick'");
    llXiegendanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_celiang_null and rl_celiang_set, like img_sheji_null and rl_sheji_set, all go to the
    // same onClick, so the method can tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.img_celiang_null, "method 'onClick'");
    imgCeliangNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_celiang_set, "method 'onClick'");
    rlCeliangSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sheji_null, "method 'onClick'");
    imgShejiNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sheji_set, "method 'onClick'");
    rlShejiSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jieshao, "method 'onClick'");
    tvJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_huafei, "method 'onClick'");
    btnHuafeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the seventeen listeners. A new clickable view needs its own field, a listener here
    // and a matching removal in unbind, or unbind leaves its listener in place.
    view = Utils.findRequiredView(source, R.id.tv_name_phone, "method 'onClick'");
    tvNamePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field makes a second call throw
    // IllegalStateException instead of touching views already cleared.
    OrderDetailsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order; a field set in the constructor
    // but missing here keeps holding its view after unbind.
    target.tv_gendan = null;
    target.tv_jieshao = null;
    target.btn_qht = null;
    target.btn_huafei = null;
    target.rc_documentary = null;
    target.rc_money = null;
    target.et_beizhu = null;
    target.tv_goshop_count = null;
    target.rc_az = null;
    target.rc_lct = null;
    target.rc_sjt = null;
    target.img_celiang_null = null;
    target.img_sheji_null = null;
    target.img_anzhuang_null = null;
    target.img_type1 = null;
    target.img_type2 = null;
    target.img_type3 = null;
    target.img_type4 = null;
    target.img_type5 = null;
    target.rc_orderlist = null;
    target.ll_cailiao_line = null;
    target.tagview = null;
    target.ll_tag_null = null;
    target.tv_name_phone = null;
    target.tv_address = null;
    target.tv_hetong_money = null;
    target.tv_huikuan = null;
    target.tv_huikuan_all = null;
    target.tv_huafei = null;
    target.tv_qiankuan = null;
    target.tv_celiang_man = null;
    target.tv_shejishi = null;
    target.tv_anzhuang_man = null;
    target.tv_cailiao_heji = null;
    target.tv_yingli = null;
    target.tv_mll = null;
    target.tv_cailiao_money = null;

    // Each listener captures target, so removing it cuts the link from the view back to the
    // activity. None of these fields is null here, because the constructor set all seventeen and
    // the check above stops a second run.
    addTagView.setOnClickListener(null);
    addTagView = null;
    stbTagView.setOnClickListener(null);
    stbTagView = null;
    llAddCailiaoView.setOnClickListener(null);
    llAddCailiaoView = null;
    tvGendanView.setOnClickListener(null);
    tvGendanView = null;
    tvWxpayView.setOnClickListener(null);
    tvWxpayView = null;
    llShoukuanView.setOnClickListener(null);
    llShoukuanView = null;
    llTuikuanView.setOnClickListener(null);
    llTuikuanView = null;
    btnQhtView.setOnClickListener(null);
    btnQhtView = null;
    llJindianView.setOnClickListener(null);
    llJindianView = null;
    llXiegendanView.setOnClickListener(null);
    llXiegendanView = null;
    imgCeliangNullView.setOnClickListener(null);
    imgCeliangNullView = null;
    rlCeliangSetView.setOnClickListener(null);
    rlCeliangSetView = null;
    imgShejiNullView.setOnClickListener(null);
    imgShejiNullView = null;
    rlShejiSetView.setOnClickListener(null);
    rlShejiSetView = null;
    tvJieshaoView.setOnClickListener(null);
    tvJieshaoView = null;
    btnHuafeiView.setOnClickListener(null);
    btnHuafeiView = null;
    tvNamePhoneView.setOnClickListener(null);
    tvNamePhoneView = null;
  }
}
