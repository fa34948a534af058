/*
 * Stand-in for recyclerview-stickyheaders (com.eowise.recyclerview.stickyheaders, not served by any
 * registry for androidx), written for this app's calls: builds the header decoration and, as the
 * app's callers expect (they never set the adapter themselves), puts the adapter on the list.
 */
package com.eowise.recyclerview.stickyheaders;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersBuilder {

    private RecyclerView.Adapter<?> adapter;
    private RecyclerView recyclerView;

    /** The list's adapter; it must also implement StickyHeadersAdapter. */
    public StickyHeadersBuilder setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersItemDecoration build() {
        if (adapter == null || recyclerView == null) {
            throw new IllegalStateException("setAdapter and setRecyclerView are required");
        }
        if (!(adapter instanceof StickyHeadersAdapter)) {
            throw new IllegalStateException(adapter.getClass().getName() + " does not implement StickyHeadersAdapter");
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        return new StickyHeadersItemDecoration(adapter, (StickyHeadersAdapter<?>) adapter, recyclerView);
    }
}
