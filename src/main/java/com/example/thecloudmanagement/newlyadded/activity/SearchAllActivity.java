/*
 * Lets the user start an order search in three ways: typing a keyword, tapping a saved history
 * tag, or picking a salesperson from a two-column grid. Each way opens SearchDetailsActivity with
 * a Bundle holding "txt" and "ywy_phone". Search history lives in three places that must change
 * together: the list field, the tags in tag_searchlist, and the copy spListUtil stores under the
 * "search" key. initData first restores the saved history and then calls getAll, whose response
 * fills the grid adapter.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.newlyadded.adapter.GendanYwyAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.SpListUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索全部
 */
public class SearchAllActivity extends MyActivity implements TextView.OnEditorActionListener, TagView.OnTagClickListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.et_txt)
    EditText et_txt;
    @BindView(R.id.tag_searchlist)
    TagContainerLayout tag_searchlist;
    @BindView(R.id.rc_gendan)
    RecyclerView rc_gendan;
    GendanYwyAdapter gendanYwyAdapter;
    SpListUtil spListUtil;
    /**
     * In-memory search history, oldest entry first; initData may replace it with the stored list,
     * and every change here is mirrored to the tags and to storage.
     */
    List<String> list = new ArrayList<>();
    User_Dp user_dp;

    @Override
    protected void initView() {
        et_txt.setOnEditorActionListener(this);
        tag_searchlist.setOnTagClickListener(this);
        gendanYwyAdapter = new GendanYwyAdapter(this);
        rc_gendan.setLayoutManager(new GridLayoutManager(this, 2));
        gendanYwyAdapter.setOnItemClickListener(this);
        rc_gendan.setAdapter(gendanYwyAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initData() {
        // Only a non-null stored list replaces the empty default, so with nothing saved the tag
        // area stays empty.
        if (spListUtil.getList(this, "search") != null) {
            list = spListUtil.getList(this, "search");
            tag_searchlist.setTags(list);
        }
        getAll();


    }

    @Override
    public void onRightClick(View view) {
        finish();
    }

    @OnClick({R.id.img_delete})
    @Override
    public void onClick(View v) {
        // Clearing the list, the tags and the stored copy in one step keeps the three copies of
        // the history equal.
        if (v.getId() == R.id.img_delete) {
            list.clear();
            tag_searchlist.removeAllTags();
            spListUtil.putList(this, "search", list);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            RxKeyboardTool.hideSoftInput(this);
            // Spaces are stripped only for this check, so "   " is rejected with a toast, while "a
            // b" passes and is stored and searched with its space.
            if (et_txt.getText().toString().replaceAll(" ", "").equals("")) {
                toast("请输入搜索关键字");
                return false;
            }
            // Caps history at 20 entries: with 20 stored, index 0 (the oldest) is dropped before
            // the append, so the count goes 20 → 19 → 20.
            if (list.size() == 20) {
                list.remove(0);
            }
            list.add(et_txt.getText().toString());
            spListUtil.putList(this, "search", list);
            tag_searchlist.addTag(et_txt.getText().toString());
            // A keyword search sends an empty ywy_phone, so the details screen filters by text
            // only; finishing afterwards takes this screen off the back stack.
            bundle = new Bundle();
            bundle.putString("txt", et_txt.getText().toString());
            bundle.putString("ywy_phone", "");
            startActivitySet(SearchDetailsActivity.class, bundle);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onTagClick(int position, String text) {
        // Reruns a past keyword without adding it to the history again.
        bundle = new Bundle();
        bundle.putString("txt", text);
        bundle.putString("ywy_phone", "");
        et_txt.setText(text);
        startActivitySet(SearchDetailsActivity.class, bundle);
        finish();

    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    @Override
    public void onSelectedTagDrag(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Marks the tapped salesperson and searches by that row's getLxfs value with an empty
        // keyword; unlike the other two paths, this activity stays open.
        if (recyclerView == rc_gendan) {
            gendanYwyAdapter.setIsCheck(position);
            bundle = new Bundle();
            bundle.putString("txt", "");
            bundle.putString("ywy_phone", gendanYwyAdapter.getItem(position).getLxfs());
            startActivitySet(SearchDetailsActivity.class, bundle);
        }
    }

    /**
     * Posts the getQXDJ value as "qxdj"; only success is handled, so on a failed request the grid
     * stays empty.
     */
    private void getAll() {
        OkGo.<String>post(Api.DAOGOUYUAN_API)
                .params("qxdj", getQXDJ())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        user_dp = gson.fromJson(response.body(), User_Dp.class);
                        gendanYwyAdapter.setData(user_dp.getRows());
                    }
                });
    }


}
