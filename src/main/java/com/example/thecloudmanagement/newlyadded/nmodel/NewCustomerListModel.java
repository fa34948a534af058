/*
 * Per-day list of new customers; each row carries a date, the new-customer count and the processed
 * and unsettled counts as strings, plus the deal amount.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 新增客户列表（按日）
 */
public class NewCustomerListModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String order_date;    //日期
        private String totol_num;     //新增客户数
        /**
         * This is a boxed Double, so a missing amount stays null and unboxing it throws.
         */
        private Double order_amount;  //成交金额
        private String unsettled;     //未成交数
        private String processed;     //已成交数

        public String getOrder_date() {
            return order_date;
        }

        public String getTotol_num() {
            return totol_num;
        }

        public Double getOrder_amount() {
            return order_amount;
        }

        public String getUnsettled() {
            return unsettled;
        }

        public String getProcessed() {
            return processed;
        }
    }
}
