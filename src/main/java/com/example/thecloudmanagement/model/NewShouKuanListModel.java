/*
 * Groups payment-collection rows under one date and a total amount; each object is filled in whole
 * through its constructor and can then be changed through setters. Both classes declare only
 * all-argument constructors, so neither has a no-argument constructor. The total is stored as
 * passed, and nothing here sums the rows' col_amount, so keeping the two in agreement is up to the
 * caller.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class NewShouKuanListModel {
    private String col_date;
    /**
     * Boxed Double, so it may be null; a caller that unboxes a null value to double gets a
     * NullPointerException.
     */
    private Double amount;

    /**
     * Kept by reference from the constructor or setRows, not copied.
     */
    private List<RowsBean> rows;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCol_date() {
        return col_date;
    }

    public void setCol_date(String col_date) {
        this.col_date = col_date;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Arguments are stored in the order given, with no null checks.
     */
    public NewShouKuanListModel(String col_date, Double amount, List<RowsBean> rows) {
        this.col_date = col_date;
        this.amount = amount;
        this.rows = rows;
    }

    public static class RowsBean {

        private String order_code;//订单号
        private String col_id;//收款订单号
        private String arr_man;// 客户姓名
        private String arr_tel;//客户电话
        private String col_time;//收款日期
        private String col_memo;
        private String arr_address;//地址
        /**
         * Boxed like amount, so it may be null and needs a null check before any arithmetic.
         */
        private Double col_amount;


        /**
         * Eight arguments, all stored as is; seven share the String type, so swapping two of them,
         * such as arr_man and arr_tel, compiles without error and only shows up in the data.
         */
        public RowsBean(String order_code, String col_id, String arr_man, String arr_tel, String col_time, String col_memo, String arr_address, Double col_amount) {
            this.order_code = order_code;
            this.col_id = col_id;
            this.arr_man = arr_man;
            this.arr_tel = arr_tel;
            this.col_time = col_time;
            this.col_memo = col_memo;
            this.arr_address = arr_address;
            this.col_amount = col_amount;

        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getCol_id() {
            return col_id;
        }

        public void setCol_id(String col_id) {
            this.col_id = col_id;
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

        public String getCol_time() {
            return col_time;
        }

        public void setCol_time(String col_time) {
            this.col_time = col_time;
        }

        public String getCol_memo() {
            return col_memo;
        }

        public void setCol_memo(String col_memo) {
            this.col_memo = col_memo;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public Double getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(Double col_amount) {
            this.col_amount = col_amount;
        }



    }


}
