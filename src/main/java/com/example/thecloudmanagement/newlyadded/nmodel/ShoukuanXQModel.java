package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class ShoukuanXQModel {


    /**
     * Null until setRows; the getter returns the stored list, not a copy, so readers must check
     * for both null and empty.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Shares eight field names with OweGoodsModel.RowsBean, but the two are unrelated types, so a
     * row of one cannot be passed where the other is expected without copying each field.
     */
    public static class RowsBean {
        private String arr_address;
        private String order_code;
        private String order_src;
        private String arr_man;
        private String ywy_tel;
        private String ywy;
        private String arr_tel;
        private String ywy_headimage;
        /**
         * A Double that starts null, unlike the float col_amount in NewsModel and XiaoquListModel;
         * unboxing an unset value throws NullPointerException.
         */
        private Double col_amount;
        /**
         * Text, not a date type, so comparing or sorting by it requires parsing first.
         */
        private String col_date;

        public Double getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(Double col_amount) {
            this.col_amount = col_amount;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getCol_date() {
            return col_date;
        }

        public void setCol_date(String col_date) {
            this.col_date = col_date;
        }

        public String getArr_man() {
            return arr_man;
        }

        public void setArr_man(String arr_man) {
            this.arr_man = arr_man;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public void setArr_tel(String arr_tel) {
            this.arr_tel = arr_tel;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public String getYwy() {
            return ywy;
        }

        public void setYwy(String ywy) {
            this.ywy = ywy;
        }

        public String getOrder_src() {
            return order_src;
        }

        public void setOrder_src(String order_src) {
            this.order_src = order_src;
        }

        public String getYwy_headimage() {
            return ywy_headimage;
        }

        public void setYwy_headimage(String ywy_headimage) {
            this.ywy_headimage = ywy_headimage;
        }

        public String getYwy_tel() {
            return ywy_tel;
        }

        public void setYwy_tel(String ywy_tel) {
            this.ywy_tel = ywy_tel;
        }
    }
}
