/*
 * Base for fragments hosted by a BaseActivity subclass A. It inflates getLayoutId, and once the
 * view exists it runs initFragment, which calls initView and then initData. The host activity is
 * cached between onAttach and onDetach.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.thecloudmanagement.newlyadded.base.action.ClickAction;
import com.example.thecloudmanagement.newlyadded.base.action.ContextAction;

/**
 * Fragment 基类：视图创建后 initFragment → initView → initData
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements ContextAction, ClickAction {

    private A mActivity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // At run time the cast is checked only against BaseActivity, so a host of the wrong
        // subclass fails later, where it is used as A.
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that getAttachActivity returns null once the fragment is detached.
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
    }

    /**
     * Subclasses can override this to change or postpone the initView, initData sequence.
     */
    protected void initFragment() {
        initView();
        initData();
    }

    @Override
    public <V extends View> V findViewById(int id) {
        // Uses the fragment's root view, so it works only while that view exists, from
        // onViewCreated until the view is destroyed.
        return getView().findViewById(id);
    }

    public A getAttachActivity() {
        return mActivity;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
