package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class OrderFeeModel {


    /**
     * Null until setRows; getRows returns the stored reference.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Boxed Doubles start null, unlike the float amounts in NewsModel, so callers must
         * null-check before unboxing or a NullPointerException follows.
         */
        private Double qk_amount;
        private Double yj_amount;
        private Double fee_amount;
        private Double col_amount;
        private Double product_amount;

        public Double getQk_amount() {
            return qk_amount;
        }

        public void setQk_amount(Double qk_amount) {
            this.qk_amount = qk_amount;
        }

        public Double getYj_amount() {
            return yj_amount;
        }

        public void setYj_amount(Double yj_amount) {
            this.yj_amount = yj_amount;
        }

        public Double getFee_amount() {
            return fee_amount;
        }

        public void setFee_amount(Double fee_amount) {
            this.fee_amount = fee_amount;
        }

        public Double getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(Double col_amount) {
            this.col_amount = col_amount;
        }

        public Double getProduct_amount() {
            return product_amount;
        }

        public void setProduct_amount(Double product_amount) {
            this.product_amount = product_amount;
        }

        public Double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(Double order_amount) {
            this.order_amount = order_amount;
        }

        /**
         * Declared last but behaves like the other five fields: null until setOrder_amount is
         * called.
         */
        private Double order_amount;
    }
}
