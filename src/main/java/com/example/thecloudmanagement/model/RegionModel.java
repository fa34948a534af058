/*
 * Holds a list of Rows, each an id string with its areaname; because the id stays a String,
 * leading zeros are kept.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 省市区
 */
public class RegionModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String id;
        private String areaname;

        public String getId() {
            return id;
        }

        public String getAreaname() {
            return areaname;
        }
    }
}
