/*
 * Connects SearchAllActivity's three view fields to the views with matching ids, and sends clicks
 * on img_delete to its onClick. The single-argument constructor looks views up under the window's
 * decor view. unbind undoes both steps, clearing the fields and removing the click listener, so
 * the activity and its views are no longer held here.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.example.thecloudmanagement.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
    private SearchAllActivity target;

    /**
     * Held so that unbind can remove the click listener from the same view it was set on.
     */
    private View view7f0901ad;

    @UiThread
    public SearchAllActivity_ViewBinding(SearchAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type.
        target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
        target.tag_searchlist = Utils.findRequiredViewAsType(source, R.id.tag_searchlist, "field 'tag_searchlist'", TagContainerLayout.class);
        target.rc_gendan = Utils.findRequiredViewAsType(source, R.id.rc_gendan, "field 'rc_gendan'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onClick'");
        view7f0901ad = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in quick
        // succession, so one burst of taps clears the history once.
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
        SearchAllActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_txt = null;
        target.tag_searchlist = null;
        target.rc_gendan = null;

        view7f0901ad.setOnClickListener(null);
        view7f0901ad = null;
    }
}
