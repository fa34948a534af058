/*
 * Read-only holder for an order's payment records: an amount as a boxed Double plus memo, date and
 * handler strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 订单的收款、退款记录（退款金额为负）
 */
public class HuikuanModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        /**
         * Boxed, so a row may carry null here; summing needs a null check before unboxing.
         */
        private Double col_amount;
        private String col_memo;
        private String col_date;
        private String col_man;

        public Double getCol_amount() {
            return col_amount;
        }

        public String getCol_memo() {
            return col_memo;
        }

        public String getCol_date() {
            return col_date;
        }

        public String getCol_man() {
            return col_man;
        }
    }
}
