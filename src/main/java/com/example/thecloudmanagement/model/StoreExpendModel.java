/*
 * Holds a list of RowsBean entries, each a fee_type with its fee_amount and totol_num for one
 * period.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 门店支出分析：按费用类型汇总的一月或一年的支出
 */
public class StoreExpendModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * 费用类型
         */
        private String fee_type;
        /**
         * 支出金额（数字，列表按两位小数格式化）
         */
        private double fee_amount;
        /**
         * 支出笔数
         */
        private String totol_num;

        public String getFee_type() {
            return fee_type;
        }

        public double getFee_amount() {
            return fee_amount;
        }

        /**
         * totol_num stays a String while fee_amount is a primitive double defaulting to 0.0, so
         * only the count needs parsing.
         */
        public String getTotol_num() {
            return totol_num;
        }
    }
}
