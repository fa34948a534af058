/*
 * Holds a rows list of RowsBean entries. Each entry has two text fields, s_month and dd, a float
 * col_amount and two int fields, cybs and xzkhs.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class ChartListModel {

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
        private String s_month;
        /**
         * The float and int fields are primitives and default to 0 when never set, so a missing
         * value looks the same as a real zero.
         */
        private float col_amount;
        private String dd;
        private int cybs;
        private int xzkhs;

        public int getXzkhs() {
            return xzkhs;
        }

        public void setXzkhs(int xzkhs) {
            this.xzkhs = xzkhs;
        }

        public String getS_month() {
            return s_month;
        }

        public void setS_month(String s_month) {
            this.s_month = s_month;
        }

        public int getCybs() {
            return cybs;
        }

        public void setCybs(int cybs) {
            this.cybs = cybs;
        }

        public String getDd() {
            return dd;
        }

        public void setDd(String dd) {
            this.dd = dd;
        }

        public float getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(float col_amount) {
            this.col_amount = col_amount;
        }
    }
}
