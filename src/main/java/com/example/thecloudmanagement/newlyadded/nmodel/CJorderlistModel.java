/*
 * Plain holder for a rows list of RowsBean entries. Each entry has an order_date string, a
 * totol_num string and two Double amounts, all read and written through getters and setters.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class CJorderlistModel {

    /**
     * Null until setRows is called. getRows returns the stored list itself.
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
         * col_amount and totol_amount are boxed Doubles, so they can be null when unset and must
         * be checked before unboxing for arithmetic.
         */
        private Double col_amount;
        private String order_date;
        /**
         * Kept as a String, unlike the two amounts, so any numeric use needs the caller to parse
         * it.
         */
        private String totol_num;
        private Double totol_amount;

        public Double getTotol_amount() {
            return totol_amount;
        }

        public void setTotol_amount(Double totol_amount) {
            this.totol_amount = totol_amount;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getTotol_num() {
            return totol_num;
        }

        public void setTotol_num(String totol_num) {
            this.totol_num = totol_num;
        }

        public Double getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(Double col_amount) {
            this.col_amount = col_amount;
        }
    }
}
