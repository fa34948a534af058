/*
 * Read-only holder for a brand list; each row exposes brand_chnname and brand_name as strings,
 * with no setters.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 品牌列表
 */
public class BrandModel {

    /**
     * Has no initialiser and nothing here fills it, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String brand_chnname;
        private String brand_name;

        public String getBrand_chnname() {
            return brand_chnname;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }
}
