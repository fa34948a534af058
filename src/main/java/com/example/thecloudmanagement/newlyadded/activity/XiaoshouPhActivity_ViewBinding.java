/*
 * Connects XiaoshouPhActivity's view fields to the widgets of its layout and later releases them.
 * The constructor looks up each id under a root view and stores the typed view in the activity's
 * package-visible field. unbind nulls the same fields and works only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class XiaoshouPhActivity_ViewBinding implements Unbinder {
  private XiaoshouPhActivity target;

  @UiThread
  public XiaoshouPhActivity_ViewBinding(XiaoshouPhActivity target) {
    // Without an explicit root, the search starts from the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoshouPhActivity_ViewBinding(XiaoshouPhActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_amount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tv_amount1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tv_amount2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_amount3 = Utils.findRequiredViewAsType(source, R.id.tv_amount3, "field 'tv_amount3'", TextView.class);
    target.ll_yinpai = Utils.findRequiredViewAsType(source, R.id.ll_yinpai, "field 'll_yinpai'", LinearLayout.class);
    target.ll_tongpai = Utils.findRequiredViewAsType(source, R.id.ll_tongpai, "field 'll_tongpai'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoshouPhActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any access to these fields
    // after this point sees null.
    target.rc_list = null;
    target.ll_top = null;
    target.tv_name1 = null;
    target.tv_amount1 = null;
    target.tv_name2 = null;
    target.tv_amount2 = null;
    target.tv_name3 = null;
    target.tv_amount3 = null;
    target.ll_yinpai = null;
    target.ll_tongpai = null;
  }
}
