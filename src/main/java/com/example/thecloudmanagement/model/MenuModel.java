/*
 * Holds a list of menu Rows, each with gnid, image_url, gnmc and sjmc strings; the list and the
 * rows are read through getters only.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 全部功能菜单
 */
public class MenuModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        /**
         * gnid is a plain String, so comparisons need equals rather than ==.
         */
        private String gnid;
        private String image_url;
        private String gnmc;
        private String sjmc;

        public String getGnid() {
            return gnid;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getGnmc() {
            return gnmc;
        }

        public String getSjmc() {
            return sjmc;
        }
    }
}
