/*
 * Shows the agent's labels as colored chips and lets the user either delete them or, when the
 * screen is opened with an order code, pick labels for that order. onResume reloads every label
 * through getTag, which rebuilds tagData, list, codelist and colors in the same order, so a chip
 * position is also an index into each of them; onTagClick, onTagCrossClick and deleteTag depend on
 * that mapping. In order mode, selectlist holds the chosen label codes: tapping a chip toggles its
 * code, and saving sends the codes joined by is_str through orderAddTag, which closes the screen
 * on an "ok" result. In manage mode, the cross on a chip runs checkTag first, and only a label
 * with no uses reaches deleteTag.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.dialog.MessageDialog;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.TagCheckModel;
import com.example.thecloudmanagement.newlyadded.nmodel.TagModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签管理
 */
public class TagManageActivity extends MyActivity implements TagView.OnTagClickListener {
    /**
     * Label rows from the last getTag response; row i belongs to chip i.
     */
    List<TagModel.RowsBean> tagData;
    @BindView(R.id.tagview)
    TagContainerLayout tagview;

    @BindView(R.id.img_bianji)
    ImageView img_bianji;
    /**
     * Chip titles passed to tagview.setTags, reused when img_bianji switches the cross mode.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Label codes in chip order; getTag calls indexOf on this list to find where a preselected
     * code is drawn.
     */
    List<String> codelist = new ArrayList<>();
    /**
     * One four-color array per chip: white first, then the label color three times.
     */
    List<int[]> colors = new ArrayList<>();
    @BindView(R.id.ll_tag_null)
    LinearLayout ll_tag_null;
    @BindView(R.id.tv_label)
    TextView tv_label;
    /**
     * True while the chips show a delete cross; img_bianji flips it.
     */
    boolean isDelete = false;
    /**
     * Codes of the labels chosen for the order. It starts empty and is replaced by the intent's
     * list in order mode.
     */
    ArrayList<String> selectlist = new ArrayList<>();
    /**
     * Non-null only when the screen was opened to label an order, and every click handler branches
     * on it.
     */
    String orderCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_manage;
    }

    @Override
    protected void initView() {
        // In order mode the title changes and a save button appears, the edit icon is hidden, the
        // label text is shown, and the preselected codes are read from the intent.
        orderCode = getIntent().getStringExtra("orderCode");
        if (orderCode != null) {
            getTitleBar().setTitle("添加标签");
            getTitleBar().setRightTitle("保存");
            img_bianji.setVisibility(View.GONE);
            tv_label.setVisibility(View.VISIBLE);
            selectlist = getIntent().getStringArrayListExtra("selectlist");
            Log.i("chuishen", "initView: " + selectlist);
        }
        tagview.setOnTagClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up labels created in AddTagActivity once the user comes
        // back to this screen.
        getTag();
    }

    @Override
    public void onRightClick(View view) {
        // In order mode the right button saves the selection; otherwise it opens AddTagActivity,
        // the same as the add row in onClick.
        if (orderCode != null) {
            orderAddTag(is_str(selectlist));
        } else {
            startActivity(AddTagActivity.class);
        }
    }

    @OnClick({R.id.ll_add_tag, R.id.img_bianji})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_tag:
                if (orderCode != null) {
                    orderAddTag(is_str(selectlist));
                } else {
                    startActivity(AddTagActivity.class);
                }
                break;
            case R.id.img_bianji:
                // The chips are set again from the cached lists so the new cross setting is
                // applied to each of them.
                isDelete = (!isDelete);
                tagview.setEnableCross(isDelete);
                tagview.setTags(list, colors);
                break;
            default:
                break;
        }
    }

    /**
     * 订单添加标签
     */
    private void orderAddTag(String s) {
        // Sends the order code with the joined label codes. An "ok" result closes the screen and
        // any other result shows a failure toast. A reply that parses to null does nothing, apart
        // from onFinish hiding the dialog.
        showDialog("正在添加标签...");

        OkGo.<String>post(Api.SET_ORDER_TAG)
                .params("action", "update")
                .params("order_code", orderCode)
                .params("label_code", s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn == null) {
                            return;
                        }
                        if (aReturn.getResult().equals("ok")) {
                            finish();
                        } else {
                            toast("添加失败");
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
     * 获取所有标签
     */
    private void getTag() {
        // Fetches all labels for the agent and replaces the cached lists as a whole rather than
        // appending to them.
        showDialog();
        OkGo.<String>post(Api.TAG_MANAGE)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TagModel tagModel = gson.fromJson(response.body(), TagModel.class);
                        if (tagModel == null) {
                            return;
                        }
                        // With no rows, the chips are removed, the lists are reset to empty and
                        // the empty-state view is shown.
                        if (tagModel.getRows().size() == 0) {
                            tagview.removeAllTags();
                            tagData = tagModel.getRows();
                            list = new ArrayList<>();
                            codelist = new ArrayList<>();
                            colors = new ArrayList<>();
                            ll_tag_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_tag_null.setVisibility(View.GONE);
                            tagData = tagModel.getRows();
                            list = new ArrayList<>();
                            codelist = new ArrayList<>();
                            colors = new ArrayList<>();
                            for (int i = 0; i < tagModel.getRows().size(); i++) {
                                list.add(tagModel.getRows().get(i).getLabel_title());
                                codelist.add(tagModel.getRows().get(i).getLabel_code());
                                // For example, a label color of "#ff0000" gives {white, red, red,
                                // red}.
                                int[] color = {Color.parseColor("#ffffff"), Color.parseColor(tagModel.getRows().get(i).getLabel_color()), Color.parseColor(tagModel.getRows().get(i).getLabel_color()), Color.parseColor(tagModel.getRows().get(i).getLabel_color())};
                                colors.add(color);
                            }
                            tagview.setTags(list, colors);
                            //已选中的标签高亮显示
                            for (int i = 0; i < selectlist.size(); i++) {
                                if (codelist.indexOf(selectlist.get(i)) != -1) {
                                    tagview.getTagView(codelist.indexOf(selectlist.get(i))).setTagBackgroundColor(Color.parseColor(tagData.get(codelist.indexOf(selectlist.get(i))).getLabel_color()));
                                    tagview.getTagView(codelist.indexOf(selectlist.get(i))).setTagTextColor(Color.parseColor("#ffffff"));
                                }
                            }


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
     * 标签是否可用
     */
    private void checkTag(String label_code, int position) {
        // Asks the server how often the label is used. A nonzero num in the first row shows a
        // cannot-delete message and zero goes on to deleteTag with the same position. A null or
        // empty reply stops without any message.
        showDialog("正在检查标签是否可用...");
        OkGo.<String>post(Api.TAG_CHECK)
                .params("label_code", label_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TagCheckModel tagCheckModel = gson.fromJson(response.body(), TagCheckModel.class);
                        if (tagCheckModel == null) {
                            return;
                        }
                        if (tagCheckModel.getRows().size() == 0) {
                            return;
                        }
                        if (tagCheckModel.getRows().get(0).getNum() != 0) {
                            showTieleDislog("该标签已被使用,不可删除!");
                        } else {
                            deleteTag(label_code, position);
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
     * 删除标签
     */
    private void deleteTag(String label, int position) {
        // On "ok" the chip is removed, along with the entries at the same position in list,
        // tagData and colors, so the chips that follow still line up with those lists.
        showDialog("正在删除...");
        OkGo.<String>post(Api.ADD_TAG)
                .params("action", "delete")
                .params("label_code", label)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn == null) {
                            return;
                        }
                        if (aReturn.getResult().equals("ok")) {
                            tagview.removeTag(position);
                            list.remove(position);
                            tagData.remove(position);
                            colors.remove(position);
                            toast("删除成功");
                        } else {
                            toast("删除失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }

    @Override
    public void onTagClick(int position, String text) {
        // Only order mode reacts to a tap. If the label's code is already in selectlist it is
        // removed and the chip goes back to a white background with colored text; otherwise the
        // code is added and the chip is filled with the label color and white text.
        if (orderCode != null) {
            //判断集合有没有就add
            if (selectlist.contains(tagData.get(position).getLabel_code())) {
                selectlist.remove(tagData.get(position).getLabel_code());
                tagview.getTagView(position).setTagBackgroundColor(Color.parseColor("#ffffff"));
                tagview.getTagView(position).setTagTextColor(Color.parseColor(tagData.get(position).getLabel_color()));
            } else {
                selectlist.add(tagData.get(position).getLabel_code());
                tagview.getTagView(position).setTagBackgroundColor(Color.parseColor(tagData.get(position).getLabel_color()));
                tagview.getTagView(position).setTagTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    @Override
    public void onSelectedTagDrag(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {
        // Confirming the dialog runs checkTag for the tapped label, so a delete always goes
        // through the in-use check first.
        new MessageDialog.Builder(TagManageActivity.this).setTitle("提示").setMessage("是否删除该标签？").setConfirm("确定").setCancel("取消").setListener(dialog -> checkTag(tagData.get(position).getLabel_code(), position)).show();
    }

    /**
     * 集合转字符串
     */
    private String is_str(List<String> list) {
        // Joins the codes as quoted, comma-separated values without the outer quotes. For
        // ["a","b"] the loop builds "'a','b',", and substring(1, length - 2) gives "a','b". An
        // empty list returns "".
        String uids = "";
        if (list.size() == 0) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            uids = uids + "'" + list.get(i) + "',";
        }
        return uids.substring(1, uids.length() - 2);
    }

}
