/*
 * Screen for viewing and editing the current store's profile. initData loads the profile from the
 * shop-info endpoint and fills the form and the shared fields mprov, mcity, mdist, type and brand.
 * The address dialog and the two bottom sheets then overwrite those shared fields. The save button
 * sends them, along with the text fields, to the update endpoint and closes the screen when the
 * server answers "ok". A brand can be picked only after a category, because the brand list is
 * fetched for the chosen category, and picking a new category clears the brand.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.dialog.AddressDialog;
import com.example.thecloudmanagement.model.BrandModel;
import com.example.thecloudmanagement.model.KindModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.BaseDialog;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.StoreInfoModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class StoreManageActivity extends MyActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_storename)
    EditText et_storename;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    /**
     * Holds the last parsed profile response; it stays null until getValue succeeds.
     */
    StoreInfoModel storeInfoModel;
    /**
     * Province, city and district are kept apart so save can send each one as its own parameter.
     * They start empty and are filled from the profile row or from the address dialog.
     */
    String mprov = "";
    String mcity = "";
    String mdist = "";
    /**
     * Both sheet builders are created afresh each time their sheet is shown; the fields only keep
     * the latest one.
     */
    QMUIBottomSheet.BottomListSheetBuilder bottomListSheetBuilder;
    QMUIBottomSheet.BottomListSheetBuilder bottomListSheetBuilder2;
    /**
     * Category name sent as jylm. An empty string means no category is chosen, which blocks the
     * brand picker in onClick.
     */
    String type = "";
    /**
     * Brand value sent as ppbm. It is filled from the profile or the brand sheet and reset to
     * empty whenever the category changes.
     */
    String brand = "";
    Double lon = 0.0;
    Double lat = 0.0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getValue();
    }

    @Override
    @OnClick({R.id.ll_select_city, R.id.tv_type, R.id.tv_brand, R.id.tv_save})
    public void onClick(View view) {
        // One handler serves all four clickable views; the ids in @OnClick and the binding class
        // must match these cases.
        switch (view.getId()) {
            case R.id.ll_select_city:
                new AddressDialog.Builder(this)
                        .setTitle("请选择地址")
                        .setListener(new AddressDialog.OnListener() {

                            @Override
                            public void onSelected(BaseDialog dialog, String province, String city, String area) {
                                // The three parts are stored separately for saving, while the
                                // label joins them with single spaces, e.g. "A B C".
                                mprov = province;
                                mcity = city;
                                mdist = area;
                                tv_city.setText(province + " " + city + " " + area);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tv_type:
                getkind();
                break;
            case R.id.tv_brand:
                // The brand list is queried by category, so without one there is nothing to fetch.
                if (type.equals("")){
                    toast("请先选择经营类目");
                    return;
                }
                getbrand(type);
                break;
            case R.id.tv_save:
                setValue();
                break;
        }

    }

    /**
     * Posts the agent code and fills the form from the first returned row; the callback runs after
     * the request finishes, so the form is empty until then.
     */
    private void getValue() {
        OkGo.<String>post(Api.SHOP_INFO_API)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        storeInfoModel = gson.fromJson(response.body(), StoreInfoModel.class);
                        // Only row 0 is used. With no rows, every field keeps its empty default.
                        if (storeInfoModel.getRows().size() > 0) {
                            et_name.setText(storeInfoModel.getRows().get(0).getContact_man());
                            et_storename.setText(storeInfoModel.getRows().get(0).getAgent_name());
                            mprov = storeInfoModel.getRows().get(0).getProv();
                            mcity = storeInfoModel.getRows().get(0).getCity();
                            mdist = storeInfoModel.getRows().get(0).getDist();
                            tv_city.setText(mprov + " " + mcity + " " + mdist);
                            et_address.setText(storeInfoModel.getRows().get(0).getAgent_address());
                            et_phone.setText(storeInfoModel.getRows().get(0).getAgent_tel());
                            tv_type.setText(storeInfoModel.getRows().get(0).getJylm());
                            tv_brand.setText(storeInfoModel.getRows().get(0).getBrand_name());
                            // Seeding type and brand from the profile lets save resend them
                            // unchanged when the user picks nothing new.
                            type = storeInfoModel.getRows().get(0).getJylm();
                            brand = storeInfoModel.getRows().get(0).getBrand_code();

                            lon = storeInfoModel.getRows().get(0).getLon();
                            lat = storeInfoModel.getRows().get(0).getLat();
                        }

                    }
                });
    }

    /**
     * Sends the whole form as an update. Phone is sent as typed, while names, address, region,
     * category and brand pass through Utf8URLencode first.
     */
    private void setValue() {
        OkGo.<String>post(Api.SHOP_UPDATE_API)
                .params("action", "update")
                .params("agent_code", getAgent_Code())
                .params("agent_tel", et_phone.getText().toString())
                .params("contact_man", CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                .params("agent_name", CharToolsUtil.Utf8URLencode(et_storename.getText().toString()))
                .params("agent_address", CharToolsUtil.Utf8URLencode(et_address.getText().toString()))
                .params("prov", CharToolsUtil.Utf8URLencode(mprov))
                .params("city", CharToolsUtil.Utf8URLencode(mcity))
                .params("dist", CharToolsUtil.Utf8URLencode(mdist))
                .params("jylm", CharToolsUtil.Utf8URLencode(type))
                .params("ppbm", CharToolsUtil.Utf8URLencode(brand))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        Return r = gson.fromJson(response.body(), Return.class);
                        // Only a result of exactly "ok" closes the screen; anything else leaves
                        // the edits in place and shows a failure toast.
                        if (r.getResult().equals("ok")) {
                            finish();
                        } else {
                            toast("保存信息失败");
                        }
                    }
                });
    }

    /**
     * Last parsed category and brand lists, kept so the sheet click handlers can map a position
     * back to a row.
     */
    KindModel kindModel = null;
    BrandModel brandModel = null;

    /**
     * Adds one sheet item per row, in row order, so the clicked position is also the row index.
     */
    private void showType(final KindModel kindModel) {
        bottomListSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        for (int i = 0; i < kindModel.getRows().size(); i++) {
            bottomListSheetBuilder
                    .addItem(kindModel.getRows().get(i).getMc());
        }
        bottomListSheetBuilder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            type = kindModel.getRows().get(position).getMc();
            // A new category makes the previous brand invalid, so both the value and its label are
            // cleared.
            brand = "";
            tv_brand.setText("");
            tv_type.setText(type);
            dialog.dismiss();
        }).build().show();
    }

    /**
     * Same pattern as showType, listing each row's Chinese brand name.
     */
    private void showBrand(final BrandModel brandModel) {
        bottomListSheetBuilder2 = new QMUIBottomSheet.BottomListSheetBuilder(this);
        for (int i = 0; i < brandModel.getRows().size(); i++) {
            bottomListSheetBuilder2
                    .addItem(brandModel.getRows().get(i).getBrand_chnname());
        }
        bottomListSheetBuilder2.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            // The saved value comes from getBrand_name, while the label shows getBrand_chnname.
            brand = brandModel.getRows().get(position).getBrand_name();
            tv_brand.setText(brandModel.getRows().get(position).getBrand_chnname());
            dialog.dismiss();
        }).build().show();
    }

    /**
     * Fetches the category list with no parameters; an empty list shows a toast instead of an
     * empty sheet.
     */
    private void getkind() {
        OkGo.<String>post(Api.KIND_API)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        kindModel = gson.fromJson(response.body(), KindModel.class);

                        if (kindModel.getRows().size()!=0){
                            showType(kindModel);
                        }else {
                            toast("类目获取失败");
                        }

                    }
                });
    }

    /**
     * Fetches brands for the given category via GET with brand_type, e.g. type "X" yields only
     * brands of "X".
     */
    private void getbrand(String type) {
        OkGo.<String>get(Api.BRAND_API)
                .params("brand_type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        brandModel = gson.fromJson(response.body(), BrandModel.class);
                        if (brandModel.getRows().size()!=0){
                            showBrand(brandModel);
                        }else {
                            toast("品牌获取失败");
                        }

                    }
                });
    }
}
