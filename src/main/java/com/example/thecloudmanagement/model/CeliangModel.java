/*
 * Read-only holder for a list of assignable staff. Each row's fields are strings, the count
 * total_clnum included.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 可指派的员工（测量工、安装工、设计师）及其当天已派单数
 */
public class CeliangModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String yhxm;
        private String lxfs;
        private String wx_headimage;
        /**
         * A count kept as text, so callers must parse it before comparing or adding.
         */
        private String total_clnum;

        public String getYhxm() {
            return yhxm;
        }

        public String getLxfs() {
            return lxfs;
        }

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getTotal_clnum() {
            return total_clnum;
        }
    }
}
