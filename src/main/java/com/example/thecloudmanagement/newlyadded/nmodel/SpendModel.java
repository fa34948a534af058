package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class SpendModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * Text only. Nothing enforces uniqueness across rows, so duplicates are stored as given.
         */
        private String fee_id;
        private String order_code;
        private String fee_name;
        /**
         * Null until set. Summing a list of these must skip or default null entries, because
         * adding a null Double unboxes it and throws NullPointerException.
         */
        private Double fee_amount;

        public String getFee_id() {
            return fee_id;
        }

        public void setFee_id(String fee_id) {
            this.fee_id = fee_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getFee_name() {
            return fee_name;
        }

        public void setFee_name(String fee_name) {
            this.fee_name = fee_name;
        }

        public Double getFee_amount() {
            return fee_amount;
        }

        public void setFee_amount(Double fee_amount) {
            this.fee_amount = fee_amount;
        }
    }
}
