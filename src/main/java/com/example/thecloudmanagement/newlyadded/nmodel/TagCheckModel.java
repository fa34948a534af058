/*
 * Rows that hold how many orders use a tag; num is a primitive int and stays 0 when never
 * assigned.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 标签核对：使用该标签的订单数
 */
public class TagCheckModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private int num;

        public int getNum() {
            return num;
        }
    }
}
