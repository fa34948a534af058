/*
 * Holds a list of payment Rows, each tying a col_id and amount to an order_code, customer contact
 * data, and date, time and memo strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 收款记录明细（收款页的金额列表，按日期分组前的原始行）
 */
public class ShoukuanListModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        /**
         * col_date is kept separate from col_time, so grouping rows by day can key on col_date
         * alone, comparing with equals.
         */
        private String col_date;//收款日期
        private String order_code;//订单号
        private String col_id;//收款订单号
        private String arr_man;//客户姓名
        private String arr_tel;//客户电话
        private String col_time;//收款时间
        private String col_memo;//款项
        private String arr_address;//地址
        /**
         * col_amount is a boxed Double; a null amount must be skipped or handled explicitly before
         * summing, since unboxing null throws.
         */
        private Double col_amount;//金额

        public String getCol_date() {
            return col_date;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getCol_id() {
            return col_id;
        }

        public String getArr_man() {
            return arr_man;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public String getCol_time() {
            return col_time;
        }

        public String getCol_memo() {
            return col_memo;
        }

        public String getArr_address() {
            return arr_address;
        }

        public Double getCol_amount() {
            return col_amount;
        }
    }
}
