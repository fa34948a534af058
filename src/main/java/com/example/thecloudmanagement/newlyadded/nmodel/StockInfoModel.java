/*
 * Stock summary rows, each with a total count as a string and a total amount as a nullable Double
 * that must be null-checked before unboxing.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 库存信息 top
 */
public class StockInfoModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String totol_num;
        private Double totol_amount;

        public String getTotol_num() {
            return totol_num;
        }

        public Double getTotol_amount() {
            return totol_amount;
        }
    }
}
