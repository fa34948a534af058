/*
 * Stand-in for recyclerview-stickyheaders (com.eowise.recyclerview.stickyheaders, not served by any
 * registry for androidx), written for this app's calls: reserves room above the first item of each
 * header group, draws the group's header there, and keeps the top group's header stuck to the top
 * until the next header pushes it away.
 */
package com.eowise.recyclerview.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadersAdapter<RecyclerView.ViewHolder> headers;
    private final RecyclerView recyclerView;
    /** one bound and laid out header per header id; cleared when the data changes */
    private final Map<Long, View> headerViews = new HashMap<>();

    @SuppressWarnings("unchecked")
    StickyHeadersItemDecoration(RecyclerView.Adapter<?> adapter, StickyHeadersAdapter<?> headers,
                                RecyclerView recyclerView) {
        this.headers = (StickyHeadersAdapter<RecyclerView.ViewHolder>) headers;
        this.recyclerView = recyclerView;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerViews.clear();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headerViews.clear();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headerViews.clear();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headerViews.clear();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                headerViews.clear();
            }
        });
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.set(0, headerView(position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int stickyTop = parent.getClipToPadding() ? parent.getPaddingTop() : 0;
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean first = isFirstInGroup(position);
            if (stickyDrawn && !first) {
                continue;
            }
            View header = headerView(position);
            int top = childTop(child) - header.getHeight();
            if (!stickyDrawn) {
                // the top visible group: stuck at the top, pushed up by the next group's header
                top = Math.max(stickyTop, top);
                View next = nextGroupChild(parent, i + 1, headers.getHeaderId(position));
                if (next != null) {
                    int nextHeaderTop = childTop(next) - headerView(parent.getChildAdapterPosition(next)).getHeight();
                    top = Math.min(top, nextHeaderTop - header.getHeight());
                }
                stickyDrawn = true;
            }
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
        }
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || headers.getHeaderId(position) != headers.getHeaderId(position - 1);
    }

    /** The first child after index that starts a group other than headerId, or null. */
    private View nextGroupChild(RecyclerView parent, int index, long headerId) {
        for (int i = index; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && headers.getHeaderId(position) != headerId) {
                return child;
            }
        }
        return null;
    }

    private static int childTop(View child) {
        return child.getTop() + Math.round(child.getTranslationY());
    }

    /** The header for the item's group: created and bound once per id, laid out to the list's width. */
    private View headerView(int position) {
        long id = headers.getHeaderId(position);
        View header = headerViews.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = headers.onCreateViewHolder(recyclerView);
            headers.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            headerViews.put(id, header);
        }
        // the layout manager knows the width already while the list is first measured
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int width = (layoutManager != null ? layoutManager.getWidth() : recyclerView.getWidth())
                - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        if (header.getWidth() != width || header.isLayoutRequested()) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int widthSpec = width > 0
                    ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
