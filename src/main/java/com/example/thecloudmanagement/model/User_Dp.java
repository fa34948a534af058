/*
 * Holds a list of Rows, each with a wx_headimage URL and yhxm and lxfs strings, readable only
 * through getters; getRows returns the stored list itself.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 导购员列表
 */
public class User_Dp {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String wx_headimage;
        private String yhxm;
        private String lxfs;

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getYhxm() {
            return yhxm;
        }

        public String getLxfs() {
            return lxfs;
        }
    }
}
