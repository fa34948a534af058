/*
 * Read-only holder for staff rows that each carry only a head image and yhxm.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 某天未打卡 / 未写日志的员工
 */
public class JournalNoModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String wx_headimage;
        private String yhxm;

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getYhxm() {
            return yhxm;
        }
    }
}
