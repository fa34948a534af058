/*
 * Plain mutable bean wrapping a single list of Rows, each Rows holding one record's code, dates,
 * contact and address text, status and two amounts, with one getter and setter per field and no
 * logic. The list starts as null and is stored and returned by reference.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class TuidanModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so it can be created without a TuidanModel instance. Every date field,
     * td_date and groom_date included, is a raw String, so ordering or comparing dates needs
     * parsing first.
     */
    public static class Rows {

        private String order_code;
        private String order_date;
        private String arr_man;
        private String arr_tel;
        /**
         * order_amount and charge_amount are boxed Doubles: they stay null when never set, and
         * auto-unboxing such a getter result into a double throws NullPointerException, so check
         * for null before doing arithmetic.
         */
        private Double order_amount;
        private String arr_address;
        private String cust_name;
        private String td_date;
        private String groom_date;
        /**
         * order_sts is free text, and nothing here limits it to a fixed set of values.
         */
        private String order_sts;
        private Double charge_amount;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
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

        public Double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(Double order_amount) {
            this.order_amount = order_amount;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getTd_date() {
            return td_date;
        }

        public void setTd_date(String td_date) {
            this.td_date = td_date;
        }

        public String getGroom_date() {
            return groom_date;
        }

        public void setGroom_date(String groom_date) {
            this.groom_date = groom_date;
        }

        public String getOrder_sts() {
            return order_sts;
        }

        public void setOrder_sts(String order_sts) {
            this.order_sts = order_sts;
        }

        public Double getCharge_amount() {
            return charge_amount;
        }

        public void setCharge_amount(Double charge_amount) {
            this.charge_amount = charge_amount;
        }
    }
}
