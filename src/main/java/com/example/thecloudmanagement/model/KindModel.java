/*
 * Holds a list of Rows whose only value is the string mc, exposed through getters alone.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 经营类目
 */
public class KindModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String mc;

        public String getMc() {
            return mc;
        }
    }
}
