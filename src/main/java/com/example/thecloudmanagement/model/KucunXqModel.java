package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 库存商品详情
 */
public class KucunXqModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String product_image;
        private String product_xcsize_image;
        private String product_size;
        private String product_name;
        private Double type_sales;

        public String getProduct_image() {
            return product_image;
        }

        public String getProduct_xcsize_image() {
            return product_xcsize_image;
        }

        public String getProduct_size() {
            return product_size;
        }

        public String getProduct_name() {
            return product_name;
        }

        public Double getType_sales() {
            return type_sales;
        }
    }
}
