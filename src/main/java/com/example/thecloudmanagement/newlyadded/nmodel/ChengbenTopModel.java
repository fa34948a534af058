/*
 * Read-only holder for the monthly cost analysis: a rows list in which each row carries a profit
 * amount as a nullable Double and the dds string.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 成本分析月统计（本月盈利金额、盈利客户数）
 */
public class ChengbenTopModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private Double profits_amount;
        private String dds;

        public Double getProfits_amount() {
            return profits_amount;
        }

        public String getDds() {
            return dds;
        }
    }
}
