/*
 * Connects a DocumentaryListAdapter row holder to its seven views: the head image, the three
 * texts, the image grid, the divider and the delete button. The constructor fills the fields on
 * the UI thread before any bind uses them. unbind nulls each field and refuses a second call with
 * IllegalStateException.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class DocumentaryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentaryListAdapter.ViewHolder target;

  @UiThread
  public DocumentaryListAdapter$ViewHolder_ViewBinding(DocumentaryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup searches source by id and casts to the field's class. An absent or
    // mistyped view stops construction, and the message names the field.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_txt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tv_txt'", TextView.class);
    target.rc_img = Utils.findRequiredViewAsType(source, R.id.rc_img, "field 'rc_img'", RecyclerView.class);
    // view_line is looked up without a cast, so any View in the layout with this id fits.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    DocumentaryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into the exception above.
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_txt = null;
    target.rc_img = null;
    target.view_line = null;
    target.btn_delete = null;
  }
}
