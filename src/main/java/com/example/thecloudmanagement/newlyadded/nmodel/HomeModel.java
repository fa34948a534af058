/*
 * Holds two lists. rows has RowsBean entries with String fields such as cj_num, msg_num, col_num,
 * gj_num, xz_num, yx_num and cjl, plus a Double col_amount. totals has TotalsBean entries, each
 * with a long msgdate, an int isread and a msgconten string.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class HomeModel {


    private List<RowsBean> rows;
    /**
     * Separate from rows. Both lists are null until their setters run.
     */
    private List<TotalsBean> totals;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public List<TotalsBean> getTotals() {
        return totals;
    }

    public void setTotals(List<TotalsBean> totals) {
        this.totals = totals;
    }

    public static class TotalsBean {
        /**
         * msgdate is a primitive long and isread a primitive int, so both read 0 when never set.
         * msgconten stays null in that case.
         */
        private long msgdate;
        private int isread;
        private String msgconten;

        public long getMsgdate() {
            return msgdate;
        }

        public void setMsgdate(long msgdate) {
            this.msgdate = msgdate;
        }

        public int getIsread() {
            return isread;
        }

        public void setIsread(int isread) {
            this.isread = isread;
        }

        public String getMsgconten() {
            return msgconten;
        }

        public void setMsgconten(String msgconten) {
            this.msgconten = msgconten;
        }
    }


    public static class RowsBean {
        private String cj_num;
        /**
         * col_amount is the only boxed number in RowsBean and may be null. Every other field,
         * including the *_num ones and cjl, is a String and must be parsed before arithmetic.
         */
        private Double col_amount;
        private String msg_num;
        private String col_num;
        private String gj_num;

        private String xz_num;
        private String cjl;
        private String yx_num;

        public String getYx_num() {
            return yx_num;
        }

        public void setYx_num(String yx_num) {
            this.yx_num = yx_num;
        }

        public String getCjl() {
            return cjl;
        }

        public void setCjl(String cjl) {
            this.cjl = cjl;
        }

        public String getXz_num() {
            return xz_num;
        }

        public void setXz_num(String xz_num) {
            this.xz_num = xz_num;
        }

        public Double getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(Double col_amount) {
            this.col_amount = col_amount;
        }

        public String getCj_num() {
            return cj_num;
        }

        public void setCj_num(String cj_num) {
            this.cj_num = cj_num;
        }

        public String getMsg_num() {
            return msg_num;
        }

        public void setMsg_num(String msg_num) {
            this.msg_num = msg_num;
        }

        public String getCol_num() {
            return col_num;
        }

        public void setCol_num(String col_num) {
            this.col_num = col_num;
        }

        public String getGj_num() {
            return gj_num;
        }

        public void setGj_num(String gj_num) {
            this.gj_num = gj_num;
        }
    }
}
