/*
 * Wraps another RecyclerView adapter and appends footer views after its items. Positions below the
 * inner item count go to the inner adapter. Each position past that count maps to one footer, with
 * its own view type counted upward from TYPE_FOOTER. The wrapper passes every change the inner
 * adapter reports on as a full refresh of its own list.
 */
package com.example.thecloudmanagement.newlyadded.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装适配器：在原适配器的条目后面加上底部视图（如添加图片的按钮）
 */
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 底部视图的条目类型从这里往上数，不与原适配器的类型冲突
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    /**
     * This is a raw type, so holders from its onCreateViewHolder are passed back to its
     * onBindViewHolder without type checks.
     */
    private final RecyclerView.Adapter mAdapter;
    private final List<View> mFooterViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // 原适配器的数据变化时刷新整个列表
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加底部视图
     */
    public void addFooterView(View view) {
        // A view that was already added is ignored, so each footer appears only once.
        if (!mFooterViews.contains(view)) {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = mAdapter.getItemCount();
        if (position >= count) {
            // Example: with 5 inner items and 2 footers, positions 5 and 6 get the types
            // TYPE_FOOTER and TYPE_FOOTER+1. Inner view types must stay outside this range, or
            // they are taken for footers.
            return TYPE_FOOTER + position - count;
        }
        return mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This range check matches the types produced by getItemViewType, and viewType minus
        // TYPE_FOOTER is the footer's index in mFooterViews.
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooterViews.size()) {
            View footer = mFooterViews.get(viewType - TYPE_FOOTER);
            // A view can have only one parent, so the footer is detached from any earlier parent
            // before the RecyclerView adds it.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footers are not bound; they show their view as given.
        if (position < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Forwarded so the inner adapter sees the same attach and detach calls it would get
        // without the wrapper.
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
