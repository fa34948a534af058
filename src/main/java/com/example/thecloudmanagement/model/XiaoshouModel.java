/*
 * Holds a list of RowsBean entries, each pairing a ywy string with a boxed Double order_amount
 * that may be null and needs a check before unboxing.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 销售排行：业务员与其成交金额
 */
public class XiaoshouModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String ywy;
        private Double order_amount;

        public String getYwy() {
            return ywy;
        }

        public Double getOrder_amount() {
            return order_amount;
        }
    }
}
