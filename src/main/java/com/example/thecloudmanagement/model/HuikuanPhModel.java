/*
 * Read-only holder for ranking rows, each pairing a name string with an amount.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 回款排行：业务员与其回款金额
 */
public class HuikuanPhModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String col_man;
        /**
         * Boxed Double, so the amount may be null; check before unboxing.
         */
        private Double col_amount;

        public String getCol_man() {
            return col_man;
        }

        public Double getCol_amount() {
            return col_amount;
        }
    }
}
