package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class OweGoodsModel {

    /**
     * Null until setRows is called; the getter exposes the same list object, not a copy.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * All ten fields are Strings and start null. Fields declared between the accessors belong to
     * the class exactly as those at the top do.
     */
    public static class RowsBean {
        private String arr_address;
        private String order_code;
        private String arr_man;
        private String order_src;
        /**
         * ywy_tel and arr_tel are plain text, so leading zeros and symbols such as + are kept,
         * which a numeric type would drop.
         */
        private String ywy_tel;
        private String ywy;
        private String arr_tel;

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        /**
         * As a String it keeps whatever format was set. Text order matches time order only when
         * every value uses one fixed-width layout with the largest unit first.
         */
        private String order_date;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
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

        public String getYwy() {
            return ywy;
        }

        public void setYwy(String ywy) {
            this.ywy = ywy;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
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

        /**
         * Declared after its accessors, which does not change how they behave. Only text is
         * stored; nothing here loads or checks what it refers to.
         */
        private String ywy_headimage;

        public String getTrack_content() {
            return track_content;
        }

        public void setTrack_content(String track_content) {
            this.track_content = track_content;
        }

        private String track_content;
    }
}
