/*
 * Base list adapter that keeps a list of T and reports its size as the item count. Its setters
 * replace, append, clear or remove items and then notify the list. The inner ViewHolder binds
 * ButterKnife-annotated fields to the item view when it is built, so subclasses only declare
 * fields and fill them with data.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 列表数据适配器基类
 */
public abstract class MyAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> mDataSet;

    public MyAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows before setData is called.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        // The caller's list object itself is kept, so later addData and removeItem calls change
        // that same list.
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mDataSet == null) {
            // Created lazily so appending works even when setData was never called.
            mDataSet = new ArrayList<>();
        }
        mDataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mDataSet != null) {
            mDataSet.clear();
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        // Throws if no data has been set or if position is out of range.
        return mDataSet.get(position);
    }

    public void removeItem(int position) {
        mDataSet.remove(position);
        // Only the removed row is notified; rows after it shift down by one position.
        notifyItemRemoved(position);
    }

    public abstract class ViewHolder extends BaseAdapter<?>.ViewHolder {

        public ViewHolder(@LayoutRes int id) {
            super(id);
            ButterKnife.bind(this, itemView);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
