/*
 * Lists the agent's product series in a RecyclerView and lets the user add, rename or delete them.
 * initView sends clicks on the adapter's delete and edit icons to onChildClick, and initData loads
 * the list through getType. Adding and renaming share one input dialog and reload the list after
 * an "ok" reply. Deleting first calls getList to check whether the series still has products, and
 * calls deleteType only when that list is empty.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.SelectTypeModel;
import com.example.thecloudmanagement.newlyadded.adapter.TypeClassManageAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

/**
 * 产品系列管理
 */
public class TypeClassManageActivity extends MyActivity implements BaseAdapter.OnChildClickListener {
    @BindView(R.id.rc_typelist)
    RecyclerView rc_typelist;
    TypeClassManageAdapter typeClassManageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_class_manage;
    }

    @Override
    protected void initView() {
        // Clicks on img_delete and img_edit both arrive at onChildClick, which tells them apart by
        // view id.
        typeClassManageAdapter = new TypeClassManageAdapter(this);
        rc_typelist.setLayoutManager(new LinearLayoutManager(this));
        typeClassManageAdapter.setOnChildClickListener(R.id.img_delete, this);
        typeClassManageAdapter.setOnChildClickListener(R.id.img_edit, this);
        rc_typelist.setAdapter(typeClassManageAdapter);
    }

    @Override
    protected void initData() {
        //获取产品系列列表
        getType();
    }

    @OnClick({R.id.tv_add_type})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_type:
                // Type 0 means a new series, so no row and no previous name are passed.
                showEditTypeClassDialog(0, null, "");
                break;
            default:
                break;
        }
    }

    /**
     * 获取产品系列列表
     */
    private void getType() {
        // The parsed rows replace the adapter's data as a whole.
        showDialog();
        OkGo.<String>post(Api.GET_PRODUCT_TYPE)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SelectTypeModel selectTypeModel = gson.fromJson(response.body(), SelectTypeModel.class);
                        typeClassManageAdapter.setData(selectTypeModel.getRows());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }

    /**
     * 产品系列编辑
     */
    private void editType(String series_code, String series_name) {
        // Sends the series code with the new name URL-encoded by CharToolsUtil, and reloads the
        // list only when the result is "ok".
        showDialog();
        OkGo.<String>post(Api.EDIT_PRODUCT_TYPE)
                .params("action", "update")
                .params("agent_code", getAgent_Code())
                .params("series_name", CharToolsUtil.Utf8URLencode(series_name))
                .params("series_code", series_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            getType();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }

    /**
     * 产品系列新增
     */
    private void addType(String series_name) {
        // Posts to the same endpoint as editType but sends no action and no series code; an "ok"
        // result reloads the list.
        showDialog();
        OkGo.<String>post(Api.EDIT_PRODUCT_TYPE)
                .params("agent_code", getAgent_Code())
                .params("series_name", CharToolsUtil.Utf8URLencode(series_name))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            getType();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }

    /**
     * 获取产品列表
     */
    private void getList(String series_code) {
        // Fetches the series' products with an empty content filter. Zero rows leads to
        // deleteType; otherwise a toast asks the user to delete the products first.
        showDialog();
        OkGo.<String>post(Api.GET_PRODUCT_LIST)
                .params("agent_code", getAgent_Code())
                .params("series_code", series_code)
                .params("content", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KucunModel kucunModel = gson.fromJson(response.body(), KucunModel.class);
                        if (kucunModel.getRows().size() == 0) {
                            deleteType(series_code);
                            hideDialog();
                        } else {
                            toast("请先删除该分类下产品");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }

    /**
     * 删除产品系列
     *
     */
    private void deleteType(String series_code) {
        // On "ok" this shows a success toast and reloads the list. Any other result leaves the
        // list unchanged and shows no message.
        showDialog();
        OkGo.<String>post(Api.EDIT_PRODUCT_TYPE)
                .params("action", "delete")
                .params("agent_code", getAgent_Code())
                .params("series_code", series_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            toast("删除成功");
                            hideDialog();
                            getType();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }

    /**
     * 编辑对话框
     */
    private void showEditTypeClassDialog(int type, SelectTypeModel.RowsBean rowsBean, String oldName) {
        // Type 0 opens an empty dialog for adding. Any other type fills in oldName, and submitting
        // renames rowsBean's series.
        RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        //初始化弹窗
        String titlestr = "";
        if (type == 0) {
            titlestr = "新增分类";
        } else {
            rxDialogEditSureCancel.getEditText().setText(oldName);
            titlestr = "编辑分类名";
        }

        rxDialogEditSureCancel.getEditText().setHint("请输入分类名");
        rxDialogEditSureCancel.getTitleView().setText(titlestr);
        // The labels are assigned crosswise. The sure view shows 取消 and only closes the dialog,
        // while the cancel view shows 确定, takes the toolbar color and submits the text.
        rxDialogEditSureCancel.setSure("取消");
        rxDialogEditSureCancel.setCancel("确定");
        rxDialogEditSureCancel.getCancelView().setTextColor(getResources().getColor(R.color.toobar));

        //取消
        rxDialogEditSureCancel.getSureView().setOnClickListener(view -> {
            rxDialogEditSureCancel.cancel();
        });
        rxDialogEditSureCancel.getCancelView().setOnClickListener(view -> {
            if (type == 0) {
                addType(rxDialogEditSureCancel.getEditText().getText().toString());
            } else {
                editType(rowsBean.getSeries_code(), rxDialogEditSureCancel.getEditText().getText().toString());
            }
            rxDialogEditSureCancel.cancel();
        });

        rxDialogEditSureCancel.show();
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View view, int position) {
        // Delete first checks for products through getList; edit opens the dialog filled with the
        // row's current name.
        if (view.getId() == R.id.img_delete) {
            //先判断是否有产品
            getList(typeClassManageAdapter.getData().get(position).getSeries_code());
        } else if (view.getId() == R.id.img_edit) {
            showEditTypeClassDialog(1, typeClassManageAdapter.getData().get(position), typeClassManageAdapter.getData().get(position).getSeries_name());
        }
    }
}
