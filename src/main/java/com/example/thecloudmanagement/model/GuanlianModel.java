/*
 * Holder for products linked to a case image. Each row has ids, a phone, an image, a name, a code,
 * a size and a price, all as strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 案例图片关联的产品
 */
public class GuanlianModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String sale_id;
        private String agent_code;
        private String lxfs;
        private String product_id;
        private String jzfw_id;
        private String product_image;
        private String product_name;
        private String product_code;
        private String product_size;
        /**
         * The price is a string, so it must be parsed before any sums.
         */
        private String sale_price;

        public String getSale_id() {
            return sale_id;
        }

        public String getAgent_code() {
            return agent_code;
        }

        public String getLxfs() {
            return lxfs;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getJzfw_id() {
            return jzfw_id;
        }

        public String getProduct_image() {
            return product_image;
        }

        /**
         * The only setter, so product_image is the one field callers can replace after the row is
         * built.
         */
        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_code() {
            return product_code;
        }

        public String getProduct_size() {
            return product_size;
        }

        public String getSale_price() {
            return sale_price;
        }
    }
}
