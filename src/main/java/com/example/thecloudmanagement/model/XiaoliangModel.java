/*
 * Holds a list of RowsBean entries, each with product_code, product_name and a boxed Double
 * product_amount; nothing here sorts the rows.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 销量排行：产品型号、名称与其销售金额
 */
public class XiaoliangModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String product_code;
        private String product_name;
        /**
         * Null when absent; unboxing it then throws NullPointerException.
         */
        private Double product_amount;

        public String getProduct_code() {
            return product_code;
        }

        public String getProduct_name() {
            return product_name;
        }

        public Double getProduct_amount() {
            return product_amount;
        }
    }
}
