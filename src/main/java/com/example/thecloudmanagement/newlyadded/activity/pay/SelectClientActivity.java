/*
 * Lists the agent's clients from the server in a RecyclerView, filtered by a keyword typed in the
 * search box, and opens an order's detail screen when a row is tapped. initView wires the adapter
 * and the search listener, then initData loads the list with an empty keyword. Each search
 * replaces the adapter's contents when its response arrives. The title bar's right button opens
 * the add-customer screen.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.ClientsModel;
import com.example.thecloudmanagement.newlyadded.activity.AddCustomerActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.adapter.SelectClientAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxKeyboardTool;

public class SelectClientActivity extends MyActivity implements TextView.OnEditorActionListener, BaseAdapter.OnItemClickListener {
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rc_client)
    RecyclerView rc_client;
    /**
     * Holds the rows of the latest response; onItemClick reads the tapped row from it by position.
     */
    SelectClientAdapter selectClientAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_client;
    }

    @Override
    protected void initView() {
        selectClientAdapter = new SelectClientAdapter(this);
        selectClientAdapter.setOnItemClickListener(this);
        rc_client.setLayoutManager(new LinearLayoutManager(this));
        rc_client.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rc_client.setAdapter(selectClientAdapter);
        et_search.setOnEditorActionListener(this);

    }

    @Override
    protected void initData() {
        getClientList("");
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // bundle is inherited, not declared here, and is replaced on each click; type 0 is passed
        // on as is.
        bundle = new Bundle();
        bundle.putInt("type", 0);
        startActivitySet(AddCustomerActivity.class, bundle);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        intent.setClass(SelectClientActivity.this,OrderDetailsNewActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the row's order code.
        bundle.putString("orderCode",selectClientAdapter.getItem(position).getOrder_code());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the agent code and the keyword, URL-encoded by CharToolsUtil, as form parameters;
     * initData and blank searches send an empty keyword.
     */
    private void getClientList(String keyWorks) {
        OkGo.<String>post(Api.GET_KEHU_LIST)
                .params("agent_code", getAgent_Code())
                .params("content", CharToolsUtil.Utf8URLencode(keyWorks))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClientsModel clientsModel = gson.fromJson(response.body(), ClientsModel.class);
                        // clearData before setData makes each response replace the shown rows
                        // rather than append to them. A body that is not valid JSON throws inside
                        // fromJson before the list is touched.
                        selectClientAdapter.clearData();
                        selectClientAdapter.setData(clientsModel.getRows());
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a query; other actions fall through to false
        // so their default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            RxKeyboardTool.hideSoftInput(SelectClientActivity.this);
            // Spaces are stripped before the check, so a box holding only "   " counts as empty
            // and reloads with an empty keyword. That branch still returns false, while a real
            // keyword returns true to consume the action.
            if (et_search.getText().toString().replaceAll(" ", "").equals("")) {
                getClientList("");
            } else {
                getClientList(et_search.getText().toString());
                return true;
            }
        }
        return false;
    }
}
