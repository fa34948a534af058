/*
 * A form that creates a stock product or edits an existing one, then posts it to the server.
 * initView picks the mode from the launching intent. In edit mode it fills the fields from a
 * parcelable KucunModel.Rows and keeps that row in model; because model is set, the request later
 * becomes an update carrying the row's id. The category is chosen separately through getType,
 * which stores the picked series_code. Both submit buttons run the same checks in onClick and then
 * call addProduct, which differs only in whether the screen closes or clears itself after a
 * success.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.SelectTypeModel;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

public class AddProductNewActivity  extends MyActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_type)
    EditText et_type;
    @BindView(R.id.et_size)
    EditText et_size;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.et_product_untl)
    EditText et_product_untl;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    /**
     * Category code sent with the product. It comes from the edited row or from the sheet in
     * getType, and it is null when neither has happened.
     */
    String series_code;


    @Override
    protected void initView() {
        // Each tap sends a fresh category request instead of reusing an earlier list.
        tv_class.setOnClickListener(v -> getType());
        // The launching intent must carry a "type" extra, because equals is called on it directly.
        // Any value other than 编辑 leaves the form empty in add mode.
        if(getIntent().getStringExtra("type").equals("编辑")){
            model=getIntent().getParcelableExtra("model");
            et_name.setText(model.getProduct_name());
            et_type.setText(model.getProduct_code());
            et_size.setText(model.getProduct_size());
            // type_sales becomes text through string concatenation, whatever numeric type the
            // getter returns.
            et_price.setText(model.getType_sales()+"");
            et_product_untl.setText(model.getProduct_untl());
            series_code = model.getSeries_code();
            // The category name is not read from the row; the caller passes it as a separate
            // extra.
            tv_class.setText(getIntent().getStringExtra("series_name"));
            GlideUtils.loadImage(this,model.getProduct_image(),img_icon);
            getTitleBar().setTitle("修改商品");
        }

    }

    @Override
    protected void initData() {

    }
    /**
     * Set only in edit mode (until 继续添加 saves it); otherwise it stays null.
     */
    KucunModel.Rows model;

    @Override
    @OnClick({R.id.tv_add_ok, R.id.tv_add_agin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_ok:
            case R.id.tv_add_agin:
                // Fields are checked in screen order. The first one that is empty after trimming
                // shows its prompt and stops the submit. The category is not checked, so a product
                // can be sent with series_code still null.
                if(et_name.getText().toString().trim().equals("")){
                    toast("请输入商品名称");
                    return;
                }
                if(et_type.getText().toString().trim().equals("")){
                    toast("请输入商品型号");
                    return;
                }
                if(et_size.getText().toString().trim().equals("")){
                    toast("请输入商品规格");
                    return;
                }
                if(et_price.getText().toString().trim().equals("")){
                    toast("请输入商品价格");
                    return;
                }
                if(et_product_untl.getText().toString().trim().equals("")){
                    toast("请输入商品单位");
                    return;
                }
                // This flag is the only difference between the two buttons: true keeps the screen
                // open for another entry.
                addProduct(view.getId() == R.id.tv_add_agin);
                break;
        }
    }

    private void addProduct(boolean again) {


        // Text fields are URL-encoded through CharToolsUtil before sending, while the price goes
        // as typed. Values are posted untrimmed, even though the checks trimmed them.
        OkGo.<String>post(Api.ADD_KUCUN_API)
                .params("action",model==null?"insert":"update")
                .params("id",model==null?null:model.getId())
                .params("product_name", CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                .params("product_code",CharToolsUtil.Utf8URLencode( et_type.getText().toString()))
                .params("product_size", CharToolsUtil.Utf8URLencode(et_size.getText().toString()))
                .params("type_sales",et_price.getText().toString())
                .params("product_untl", CharToolsUtil.Utf8URLencode(et_product_untl.getText().toString()))
                .params("agent_code",getAgent_Code())
                .params("series_code",series_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed as Return; only result "ok" closes the screen (继续添加
                        // empties the form instead), and any other result leaves the form as it is with no message.
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        if(aReturn.getResult().equals("ok")){
                            toast("添加成功");
                            if(!again){
                                finish();
                                return;
                            }
                            // tv_class is included so the category label clears together with its
                            // code on the next line. The image view keeps whatever it showed.
                            for (TextView field : new TextView[]{et_name, et_type, et_size, et_price, et_product_untl, tv_class}) {
                                field.setText("");
                            }
                            series_code = null;
                            // Dropping model makes the next submission an insert with no id, even
                            // if this screen opened in edit mode.
                            model = null;
                        }
                    }
                });

    }

    /**
     * 商品分类: the store's categories, as CommoditManageyActivity loads them, offered in a sheet.
     */
    private void getType() {
        OkGo.<String>post(Api.GET_PRODUCT_TYPE)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<SelectTypeModel.RowsBean> rows = gson.fromJson(response.body(), SelectTypeModel.class).getRows();
                        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(AddProductNewActivity.this);
                        // Sheet items are added in list order, so the click position indexes
                        // straight back into rows.
                        for (SelectTypeModel.RowsBean row : rows) {
                            builder.addItem(row.getSeries_name());
                        }
                        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            // The code and the label come from the same row, so what is shown
                            // matches what is sent.
                            series_code = rows.get(position).getSeries_code();
                            tv_class.setText(rows.get(position).getSeries_name());
                            dialog.dismiss();
                        }).build().show();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product_new;
    }
}
