/*
 * Holds two independent lists. rows has RowsBean entries that pair src_name and src_color strings
 * with an int cjbs. totals has TotalsBean entries that carry a zzs string and an int bycjbs.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class CustomerChartModel {

    private List<RowsBean> rows;
    /**
     * Nothing here ties the length or contents of totals to rows. Both lists are null until their
     * setters run.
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
         * zzs is a String while bycjbs is an int, so when a value is absent bycjbs reads 0 but zzs
         * stays null.
         */
        private String zzs;
        private int bycjbs;

        public String getZzs() {
            return zzs;
        }

        public void setZzs(String zzs) {
            this.zzs = zzs;
        }

        public int getBycjbs() {
            return bycjbs;
        }

        public void setBycjbs(int bycjbs) {
            this.bycjbs = bycjbs;
        }
    }

    public static class RowsBean {
        /**
         * Stored as plain text. Any conversion of src_color into an actual colour is left to the
         * caller.
         */
        private String src_color;
        private String src_name;
        private int cjbs;

        public String getSrc_color() {
            return src_color;
        }

        public void setSrc_color(String src_color) {
            this.src_color = src_color;
        }

        public String getSrc_name() {
            return src_name;
        }

        public void setSrc_name(String src_name) {
            this.src_name = src_name;
        }

        public int getCjbs() {
            return cjbs;
        }

        public void setCjbs(int cjbs) {
            this.cjbs = cjbs;
        }
    }
}
