/*
 * Read-only holder for the monthly customer report. Each row gives the total, processed and
 * unsettled counts as strings, so callers must parse them before doing arithmetic, and gives zcl
 * as a nullable Double.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 客户报备月统计（报备总数、已成交、未成交、增长率）
 */
public class KHBBTopModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String total_num;
        private String processed;
        private String unsettled;
        private Double zcl;

        public String getTotal_num() {
            return total_num;
        }

        public String getProcessed() {
            return processed;
        }

        public String getUnsettled() {
            return unsettled;
        }

        public Double getZcl() {
            return zcl;
        }
    }
}
