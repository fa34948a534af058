/*
 * Holds a list of staff Rows, each with yhxm, lxfs, yhjb, dzjc, a wx_headimage URL and sts, all
 * strings passed through unchanged.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 门店员工通讯录
 */
public class PhoneModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String yhxm;
        private String lxfs;
        private String yhjb;
        private String dzjc;
        private String wx_headimage;
        /**
         * sts is text, not a boolean or enum; callers compare it against expected values, and it
         * can be null when the field was absent.
         */
        private String sts;

        public String getYhxm() {
            return yhxm;
        }

        public String getLxfs() {
            return lxfs;
        }

        public String getYhjb() {
            return yhjb;
        }

        public String getDzjc() {
            return dzjc;
        }

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getSts() {
            return sts;
        }
    }
}
