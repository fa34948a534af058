/*
 * Shows a product management screen with a list of product series beside a list of products in the
 * selected series. Each resume resets the series highlight to the first row and requests both the
 * series list and the stock total. When the series arrive, the first series' code goes into
 * typeCode and its products are loaded. Tapping another series stores its code and reloads the
 * products. The add button opens AddProductNewActivity in add mode, and a product's edit icon
 * opens it in edit mode with that product attached.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.model.SelectTypeModel;
import com.example.thecloudmanagement.newlyadded.adapter.ProductListNewAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.SelectTypeAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.StockInfoModel;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 商品管理 界面
 */
public class CommoditManageyActivity extends MyActivity implements BaseAdapter.OnItemClickListener,BaseAdapter.OnChildClickListener {

    @BindView(R.id.rc_product)
    RecyclerView rc_product;
    @BindView(R.id.rc_type)
    RecyclerView rc_type;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    @BindView(R.id.tv_count)
    TextView tv_count;

    ProductListNewAdapter productListNewAdapter;
    SelectTypeAdapter selectTypeAdapter;

    /**
     * Series code sent with every product query. It is empty until a series response or a series
     * tap sets it, and getList is only called after one of them has set it.
     */
    String typeCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodit_managey;
    }

    @Override
    protected void initView() {
        initRc();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_add_product, R.id.tv_type_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_product:
                Intent intent = new Intent();
                intent.setClass(this, AddProductNewActivity.class);
                // The "type" extra selects add mode here; onChildClick sends "编辑" with the same
                // key for edit mode.
                intent.putExtra("type", "添加");
                startActivity(intent);
                break;
            case R.id.tv_type_manage:
                startActivity(TypeClassManageActivity.class);
                break;
        }
    }

    private void initRc() {
        productListNewAdapter = new ProductListNewAdapter(this);
        rc_product.setLayoutManager(new LinearLayoutManager(this));
        // Only taps on the edit icon inside a product row are forwarded, and onChildClick switches
        // on that same id.
        productListNewAdapter.setOnChildClickListener(R.id.img_edit_product,this);
        rc_product.setAdapter(productListNewAdapter);

        selectTypeAdapter = new SelectTypeAdapter(this);
        // Row taps are registered only on the series adapter, so the products list never reaches
        // onItemClick.
        selectTypeAdapter.setOnItemClickListener(this);
        rc_type.setLayoutManager(new LinearLayoutManager(this));
        rc_type.setAdapter(selectTypeAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Onresume also runs when returning from the add or edit screen, so both lists and the
        // count are refreshed after a change. The highlight goes back to row 0 to match the first
        // series that getType selects.
        selectTypeAdapter.setItemSel(0);
        getType();
        getTop();
    }

    /**
     * 查询商品列表
     */
    private void getList() {
        // Posts the agent code, the current typeCode and an empty content filter; the rows in the
        // reply replace the product adapter's data.
        OkGo.<String>post(Api.GET_PRODUCT_LIST)
                .params("agent_code", getAgent_Code())
                .params("series_code", typeCode)
                .params("content","")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KucunModel kucunModel = gson.fromJson(response.body(), KucunModel.class);
                        productListNewAdapter.setData(kucunModel.getRows());
                    }
                });
    }

    /**
     * 商品系列查询
     */
    private void getType() {
        OkGo.<String>post(Api.GET_PRODUCT_TYPE)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SelectTypeModel selectTypeModel = gson.fromJson(response.body(), SelectTypeModel.class);
                        selectTypeAdapter.setData(selectTypeModel.getRows());
                        // With no series, the adapter is emptied, but typeCode and the label keep
                        // their previous values and the product list is not reloaded.
                        if (selectTypeModel.getRows().size() != 0) {
                            typeCode = selectTypeModel.getRows().get(0).getSeries_code();
                            tv_select_type.setText(selectTypeModel.getRows().get(0).getSeries_name());
                            getList();
                        }
                    }
                });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (recyclerView == rc_type) {
            selectTypeAdapter.setItemSel(position);
            // typeCode must be updated before getList, because getList reads the field at the
            // moment it builds the request.
            typeCode = selectTypeAdapter.getItem(position).getSeries_code();
            tv_select_type.setText(selectTypeAdapter.getItem(position).getSeries_name());
            getList();
        }
    }

    /**
     * 库存信息 top 查询
     */
    private void getTop() {
        OkGo.<String>post(Api.GOODS_TOP_API)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        StockInfoModel stockInfoModel = gson.fromJson(response.body(), StockInfoModel.class);
                        // The count text is built from the total of the first row in the reply,
                        // for example "共12个商品" when that total is 12.
                        tv_count.setText("共" + stockInfoModel.getRows().get(0).getTotol_num() + "个商品");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure only a toast appears, and tv_count keeps whatever text it
                        // had.
                        Toast.makeText(getActivity(), "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.img_edit_product:
                //编辑
                Intent intent = new Intent();
                intent.setClass(this, AddProductNewActivity.class);
                intent.putExtra("type", "编辑");
                // The label holds the series currently selected, which is the series the visible
                // product list was loaded for.
                intent.putExtra("series_name", tv_select_type.getText().toString());
                // The list item is cast to Parcelable, so the product model type must implement
                // it, or a ClassCastException is thrown here.
                intent.putExtra("model", (Parcelable) productListNewAdapter.getData().get(position));
                startActivity(intent);
                break;
        }
    }
}
