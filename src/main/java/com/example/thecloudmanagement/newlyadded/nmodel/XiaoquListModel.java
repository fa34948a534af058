package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class XiaoquListModel {

    /**
     * Primitive, so it reads 0 before setTotal is called.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String arr_address;
        private String processed;
        /**
         * totol_num is text, so it must be parsed before arithmetic.
         */
        private String totol_num;
        /**
         * A float keeps about seven significant digits, so 12345678.9 reads back as 12345679.0;
         * unset values read 0.
         */
        private float col_amount;

        public float getPj_amount() {
            return pj_amount;
        }

        public void setPj_amount(float pj_amount) {
            this.pj_amount = pj_amount;
        }

        /**
         * Stored, not computed: changing col_amount or totol_num leaves pj_amount as it was.
         */
        private float pj_amount;


        public float getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(float col_amount) {
            this.col_amount = col_amount;
        }

        public String getTotol_num() {
            return totol_num;
        }

        public void setTotol_num(String totol_num) {
            this.totol_num = totol_num;
        }

        public String getProcessed() {
            return processed;
        }

        public void setProcessed(String processed) {
            this.processed = processed;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }
    }
}
