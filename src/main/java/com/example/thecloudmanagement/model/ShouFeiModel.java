/*
 * Holds a list of Rows, each with buy_month and product_cycle strings and an int product_price.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 软件续费的收费套餐
 */
public class ShouFeiModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String buy_month;
        /**
         * product_price is a primitive int, so it cannot hold fractions and reads 0 when absent.
         */
        private int product_price;
        private String product_cycle;

        public String getBuy_month() {
            return buy_month;
        }

        public int getProduct_price() {
            return product_price;
        }

        public String getProduct_cycle() {
            return product_cycle;
        }
    }
}
