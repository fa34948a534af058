/*
 * Yesterday's collected amount for the business analysis home page, held as one nullable Double
 * per row in col_amount.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 昨日收款金额（经营分析首页）
 */
public class YesterdayModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private Double col_amount;

        public Double getCol_amount() {
            return col_amount;
        }
    }
}
