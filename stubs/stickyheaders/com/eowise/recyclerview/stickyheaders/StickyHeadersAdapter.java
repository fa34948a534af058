/*
 * Stand-in for recyclerview-stickyheaders (com.eowise.recyclerview.stickyheaders, not served by any
 * registry for androidx), written for this app's calls: what an adapter provides for its headers.
 */
package com.eowise.recyclerview.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** Creates a header holder; parent is the RecyclerView. */
    VH onCreateViewHolder(ViewGroup parent);

    /** Binds the header of the group that the item at position belongs to. */
    void onBindHeaderViewHolder(VH holder, int position);

    /** Items next to each other with the same id share one header. */
    long getHeaderId(int position);
}
