package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class ShoukuanListModel {

    /**
     * Null until setRows; getRows returns the stored list itself.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String col_date;
        /**
         * The String fields declared here and below are never summed or compared with totol_amount
         * in this class, so any check that they agree must be written and run by the caller.
         */
        private String weixin;
        private String alipay;

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        /**
         * Declared after the alipay accessors; Java field order does not affect them.
         */
        private String s_card;
        /**
         * totol_amount is a Double that starts null, while totol_num beside it is a String, so the
         * two need different handling: a null check before unboxing one, and a parse before
         * arithmetic on the other.
         */
        private Double totol_amount;
        private String totol_num;
        private String s_other;

        public String getCol_date() {
            return col_date;
        }

        public void setCol_date(String col_date) {
            this.col_date = col_date;
        }

        public String getS_card() {
            return s_card;
        }

        public void setS_card(String s_card) {
            this.s_card = s_card;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public Double getTotol_amount() {
            return totol_amount;
        }

        public void setTotol_amount(Double totol_amount) {
            this.totol_amount = totol_amount;
        }

        public String getTotol_num() {
            return totol_num;
        }

        public void setTotol_num(String totol_num) {
            this.totol_num = totol_num;
        }

        public String getS_other() {
            return s_other;
        }

        public void setS_other(String s_other) {
            this.s_other = s_other;
        }
    }
}
