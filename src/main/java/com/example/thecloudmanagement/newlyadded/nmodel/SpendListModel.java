/*
 * Order expense types for a drop-down list; each row holds the name mc plus two image strings,
 * type_image for the unselected state and select_img for the selected state.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 订单支出类型（订单支出下拉列表）：名称、未选中与选中时的图标
 */
public class SpendListModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String mc;
        private String type_image;
        private String select_img;

        public String getMc() {
            return mc;
        }

        public String getType_image() {
            return type_image;
        }

        public String getSelect_img() {
            return select_img;
        }
    }
}
