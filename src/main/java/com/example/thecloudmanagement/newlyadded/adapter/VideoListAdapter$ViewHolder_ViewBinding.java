/*
 * Wires the five views of a VideoListAdapter.ViewHolder from a row view: two ImageViews and three
 * TextViews. unbind sets the same five fields to null, so the holder no longer refers to those
 * views.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Views are looked up by id inside source. A missing id, or a view of the other type, throws
    // during construction, and the error names the field from the quoted string.
    target.img_videobg = Utils.findRequiredViewAsType(source, R.id.img_videobg, "field 'img_videobg'", ImageView.class);
    target.img_headimg = Utils.findRequiredViewAsType(source, R.id.img_headimg, "field 'img_headimg'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    // A repeat unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_videobg = null;
    target.img_headimg = null;
    target.tv_time = null;
    target.tv_agent_name = null;
    target.tv_name = null;
  }
}
