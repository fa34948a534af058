/*
 * Dialog that walks the user through three region levels: province, city, then district. Each
 * level's list is loaded from the server by parent id, starting from the top level. A tap stores
 * the row's name for the current level, then either loads that row's children or, at the last
 * level, finishes. The listener gets the three names through onSelected, or onCancel when the
 * close button is used.
 */
package com.example.thecloudmanagement.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.RegionModel;
import com.example.thecloudmanagement.newlyadded.base.BaseDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择对话框：依次选省、市、区，地区从服务器读取
 */
public final class AddressDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mPathView;
        private final ListView mListView;
        private OnListener mListener;
        /**
         * Rows of the level currently shown. It is replaced on each successful load and indexed by
         * list position on click.
         */
        private List<RegionModel.Rows> mRows = new ArrayList<>();
        /** 已选的省、市、区 */
        private final String[] mSelected = {"", "", ""};
        /** 当前选择第几级：0 省，1 市，2 区 */
        private int mLevel;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_address);
            mTitleView = findViewById(R.id.tv_address_title);
            mPathView = findViewById(R.id.tv_address_path);
            mListView = findViewById(R.id.lv_address_list);
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                // The name is stored before mLevel changes, so it lands in the slot of the level
                // the tapped row belongs to.
                mSelected[mLevel] = mRows.get(position).getAreaname();
                // The district level is last, so picking a district finishes without another
                // request.
                if (mLevel == 2) {
                    selected();
                } else {
                    mLevel++;
                    String parentid = mRows.get(position).getId();
                    // Clears the list while the next level loads, so rows of the level just
                    // finished can't be tapped again.
                    mListView.setAdapter(null);
                    load(parentid);
                }
            });
            View close = findViewById(R.id.tv_address_closer);
            close.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            });
            // The first load runs at level 0, so the rows it returns fill the province list.
            load("0");
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * 读取下一级地区；没有下一级时以已选的地区结束
         */
        private void load(String parentid) {
            // Shows the province and city picked so far, and trim drops the joining space. With
            // only a province picked, {"A","",""} gives "A " and shows "A".
            mPathView.setText((mSelected[0] + " " + mSelected[1]).trim());
            OkGo.<String>post(Api.REGION_API)
                    .params("parentid", parentid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            RegionModel model = new Gson().fromJson(response.body(), RegionModel.class);
                            // A level with no child rows ends the choice with what has been picked
                            // so far. For example, a city without districts reports that province
                            // and city with an empty district. At level 0 an empty reply just
                            // leaves the list empty.
                            if (model.getRows().isEmpty() && mLevel > 0) {
                                selected();
                                return;
                            }
                            mRows = model.getRows();
                            List<String> names = new ArrayList<>();
                            for (RegionModel.Rows row : mRows) {
                                names.add(row.getAreaname());
                            }
                            mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                        }
                    });
        }

        private void selected() {
            dismiss();
            if (mListener != null) {
                // Levels never picked are passed as empty strings, not null, since every slot
                // starts as "".
                mListener.onSelected(getDialog(), mSelected[0], mSelected[1], mSelected[2]);
            }
        }
    }

    public interface OnListener {

        void onSelected(BaseDialog dialog, String province, String city, String area);

        /**
         * Has a default, so a listener that only cares about a finished choice need not implement
         * it.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
