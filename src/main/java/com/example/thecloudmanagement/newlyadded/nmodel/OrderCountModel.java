package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class OrderCountModel {

    /**
     * Null until setRows runs, so readers must check it before iterating.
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
         * Primitive ints default to 0, so an unset count reads the same as a real zero. Each
         * setter stores its argument as given, negatives included.
         */
        private int yaz_num;
        private int zg_num;
        private int ysd_num;
        private int ddsh_num;

        public int getYaz_num() {
            return yaz_num;
        }

        public void setYaz_num(int yaz_num) {
            this.yaz_num = yaz_num;
        }

        public int getZg_num() {
            return zg_num;
        }

        public void setZg_num(int zg_num) {
            this.zg_num = zg_num;
        }

        public int getDdsh_num() {
            return ddsh_num;
        }

        public void setDdsh_num(int ddsh_num) {
            this.ddsh_num = ddsh_num;
        }

        public int getYsd_num() {
            return ysd_num;
        }

        public void setYsd_num(int ysd_num) {
            this.ysd_num = ysd_num;
        }
    }
}
