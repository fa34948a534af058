/*
 * Plain mutable bean pairing a list of TotalsBean summaries with a list of RowsBean fee entries,
 * with one getter and setter per field and no logic. The lists and boxed fields start as null, and
 * the lists are stored and returned by reference.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class StoreExpendXQModel {

    private List<TotalsBean> totals;
    private List<RowsBean> rows;

    public List<TotalsBean> getTotals() {
        return totals;
    }

    public void setTotals(List<TotalsBean> totals) {
        this.totals = totals;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class TotalsBean {

        private String by_num;
        /**
         * zcl and by_amount are boxed, so they stay null until set, and unboxing a null getter
         * result into float or double throws NullPointerException.
         */
        private Float zcl;
        private Double by_amount;

        public String getBy_num() {
            return by_num;
        }

        public void setBy_num(String by_num) {
            this.by_num = by_num;
        }

        public Float getZcl() {
            return zcl;
        }

        public void setZcl(Float zcl) {
            this.zcl = zcl;
        }

        public Double getBy_amount() {
            return by_amount;
        }

        public void setBy_amount(Double by_amount) {
            this.by_amount = by_amount;
        }
    }

    public static class RowsBean {

        /**
         * fee_amount is text while the totals hold numbers, so building sums from rows requires
         * parsing first.
         */
        private String fee_amount;
        private String fee_date;
        private String fee_type;

        public String getFee_amount() {
            return fee_amount;
        }

        public void setFee_amount(String fee_amount) {
            this.fee_amount = fee_amount;
        }

        public String getFee_date() {
            return fee_date;
        }

        public void setFee_date(String fee_date) {
            this.fee_date = fee_date;
        }

        public String getFee_type() {
            return fee_type;
        }

        public void setFee_type(String fee_type) {
            this.fee_type = fee_type;
        }
    }
}
