/*
 * Holds a list of Rows, each with qds and wqds counts stored as strings; callers must parse them
 * before adding or comparing.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 某天写了 / 没写日志的人数
 */
public class RizhiCountModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String qds;
        private String wqds;

        public String getQds() {
            return qds;
        }

        public String getWqds() {
            return wqds;
        }
    }
}
