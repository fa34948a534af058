/*
 * Holds a list of Rows, each a flat record of one person: yhid, yhxm, lxfs, design_company, ywy
 * and ywy_tel, share_type, dz, wx_headimage, and four documented extras.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 异业推荐人（会员）列表
 */
public class YiyeModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        /**
         * yhid is a String identifier; compare it with equals, not ==.
         */
        private String yhid;
        private String yhxm;
        private String lxfs;
        private String design_company;
        private String ywy;
        private String ywy_tel;
        private String share_type;
        private String dz;
        private String wx_headimage;
        /**
         * isusekcc is text rather than a boolean, so checks compare it with expected strings and
         * must handle null.
         */
        private String isusekcc;
        private String sr;
        /**
         * tds and ycjs are counts stored as strings; parse them before arithmetic, e.g.
         * Integer.parseInt("5") gives 5 but a blank string throws NumberFormatException.
         */
        private String tds;
        private String ycjs;

        public String getYhid() {
            return yhid;
        }

        public String getYhxm() {
            return yhxm;
        }

        public String getLxfs() {
            return lxfs;
        }

        public String getDesign_company() {
            return design_company;
        }

        public String getYwy() {
            return ywy;
        }

        public String getYwy_tel() {
            return ywy_tel;
        }

        public String getShare_type() {
            return share_type;
        }

        public String getDz() {
            return dz;
        }

        public String getWx_headimage() {
            return wx_headimage;
        }

        /**
         * 是否使用本软件
         */
        public String getIsusekcc() {
            return isusekcc;
        }

        /**
         * 生日
         */
        public String getSr() {
            return sr;
        }

        /**
         * 推荐单数
         */
        public String getTds() {
            return tds;
        }

        /**
         * 已成交单数
         */
        public String getYcjs() {
            return ycjs;
        }
    }
}
