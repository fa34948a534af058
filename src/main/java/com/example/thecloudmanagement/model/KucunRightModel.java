/*
 * Holds a list of Rows, each a bm and mc string pair readable only through getters; getRows
 * returns the stored list itself, not a copy.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 产品子系列
 */
public class KucunRightModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String bm;
        private String mc;

        public String getBm() {
            return bm;
        }

        public String getMc() {
            return mc;
        }
    }
}
