/*
 * Holds a list of Rows, each with an id, goods_name, goods_cost and lb_imgs.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 可发布到的商城商品
 */
public class ShopGuanlianModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String id;
        private String goods_name;
        /**
         * goods_cost is a boxed Double that may be null; lb_imgs is a single string, so any list
         * of images inside it must be split by the caller.
         */
        private Double goods_cost;
        private String lb_imgs;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public Double getGoods_cost() {
            return goods_cost;
        }

        public String getLb_imgs() {
            return lb_imgs;
        }
    }
}
