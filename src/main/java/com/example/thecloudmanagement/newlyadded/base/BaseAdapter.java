/*
 * Base RecyclerView adapter that keeps its context and the RecyclerView it is attached to. It
 * routes clicks from its view holders to one item listener and to child listeners keyed by view
 * id. onBindViewHolder just calls the holder's onBindView with the position. Listeners are wired
 * when a holder is constructed, so they must be registered before the list creates its holders.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.newlyadded.base.action.ContextAction;

/**
 * RecyclerView 适配器基类：条目和子 View 的点击监听
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> implements ContextAction {

    private final Context mContext;
    /**
     * Set on attach and cleared on detach; it serves as the inflation parent and is passed to the
     * listeners.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;
    /**
     * Keyed by child view id, so registering the same id again replaces the listener.
     */
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();

    public BaseAdapter(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        mChildClickListeners.put(id, listener);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflates with the attached RecyclerView as parent for layout params, but does not
            // add the view to it.
            this(LayoutInflater.from(getContext()).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Checked only here, so a listener set after this holder exists does not reach it.
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            for (int i = 0; i < mChildClickListeners.size(); i++) {
                // Ids that are not in this item's layout are skipped.
                View child = itemView.findViewById(mChildClickListeners.keyAt(i));
                if (child != null) {
                    child.setOnClickListener(this);
                }
            }
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            // getLayoutPosition can be -1 or out of range while the list is changing, so such
            // clicks are dropped.
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            if (v == itemView) {
                mItemClickListener.onItemClick(mRecyclerView, v, position);
            } else if (mChildClickListeners.get(v.getId()) != null) {
                mChildClickListeners.get(v.getId()).onChildClick(mRecyclerView, v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
