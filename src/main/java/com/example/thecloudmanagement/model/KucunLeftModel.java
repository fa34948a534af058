/*
 * Holds a list of Rows, each pairing a series_code with a series_name; both are plain strings with
 * no validation, so either may be null.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 产品系列
 */
public class KucunLeftModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String series_code;
        private String series_name;

        public String getSeries_code() {
            return series_code;
        }

        public String getSeries_name() {
            return series_name;
        }
    }
}
