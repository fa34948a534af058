/*
 * Plain data model for a list of records: the outer class holds one list of Rows, and each Rows is
 * a flat record of strings, ints and Doubles with a getter and setter per field and no other
 * logic. Nothing is validated or derived, so every value is exactly what was last set. Fields that
 * are never set keep Java defaults: null for the list, strings and Doubles, and 0 for the ints.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class CailiaoModle {

    /**
     * Null until setRows is called, and the getter returns this same list object, so changes made
     * through it affect the model.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so instances can be created without an outer CailiaoModle.
     */
    public static class Rows {

        private String is_send;
        /**
         * curr_kcsl and qh_num are primitive ints, so an absent value reads back as 0, not null.
         */
        private int curr_kcsl;
        private String order_memo;
        private int qh_num;
        private String product_image;
        private String product_size;
        /**
         * Double fields stay null when unset, and unboxing a getter result such as
         * getProduct_num() into a double then throws NullPointerException.
         */
        private Double product_num;
        private Double sales_amount;
        private Double product_price;
        /**
         * Code and id strings are stored as given, with no format or null check.
         */
        private String product_code;
        private String product_name;
        private String order_code;
        private Double type_sales;
        /**
         * product_mj is kept as a String even though nearby numeric fields are Doubles, and no
         * conversion happens here.
         */
        private String product_mj;
        private Double ysl;
        private String id;
        private String product_id;
        private String product_untl;
        private Double product_amount;

        public String getIs_send() {
            return is_send;
        }

        /**
         * is_send is a String rather than a boolean, so any text is accepted and the model gives
         * none of it a meaning.
         */
        public void setIs_send(String is_send) {
            this.is_send = is_send;
        }

        public int getCurr_kcsl() {
            return curr_kcsl;
        }

        public void setCurr_kcsl(int curr_kcsl) {
            this.curr_kcsl = curr_kcsl;
        }

        public int getQh_num() {
            return qh_num;
        }

        public void setQh_num(int qh_num) {
            this.qh_num = qh_num;
        }

        public String getProduct_image() {
            return product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getProduct_size() {
            return product_size;
        }

        public void setProduct_size(String product_size) {
            this.product_size = product_size;
        }

        public Double getProduct_num() {
            return product_num;
        }

        public void setProduct_num(Double product_num) {
            this.product_num = product_num;
        }

        public Double getSales_amount() {
            return sales_amount;
        }

        public void setSales_amount(Double sales_amount) {
            this.sales_amount = sales_amount;
        }

        public Double getProduct_price() {
            return product_price;
        }

        public void setProduct_price(Double product_price) {
            this.product_price = product_price;
        }

        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public Double getType_sales() {
            return type_sales;
        }

        public void setType_sales(Double type_sales) {
            this.type_sales = type_sales;
        }

        public String getProduct_mj() {
            return product_mj;
        }

        public void setProduct_mj(String product_mj) {
            this.product_mj = product_mj;
        }

        public Double getYsl() {
            return ysl;
        }

        public void setYsl(Double ysl) {
            this.ysl = ysl;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_untl() {
            return product_untl;
        }

        public void setProduct_untl(String product_untl) {
            this.product_untl = product_untl;
        }

        public String getOrder_memo() {
            return order_memo;
        }

        public void setOrder_memo(String order_memo) {
            this.order_memo = order_memo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Double getProduct_amount() {
            // product_amount is stored on its own; nothing here computes it from product_num and
            // product_price, so the three values can disagree.
            return product_amount;
        }

        public void setProduct_amount(Double product_amount) {
            this.product_amount = product_amount;
        }
    }
}
