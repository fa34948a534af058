/*
 * Holds a list of Rows, each a label_name with a label_color string; the colour is passed through
 * as text, not parsed into a colour value.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 推荐人标签（标签库和某个推荐人已有的标签）
 */
public class TagModle {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String label_name;
        private String label_color;

        public String getLabel_name() {
            return label_name;
        }

        /**
         * 标签颜色，#RRGGBB
         */
        public String getLabel_color() {
            return label_color;
        }
    }
}
