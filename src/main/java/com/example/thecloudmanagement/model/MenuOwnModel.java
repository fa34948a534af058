/*
 * Holds a list of Rows, each carrying two strings, qx_mob_cd and qx_mob_sj, exactly as received;
 * nothing here splits or interprets their contents.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 员工已分配的菜单权限和可查看订单的员工
 */
public class MenuOwnModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String qx_mob_cd;
        private String qx_mob_sj;

        public String getQx_mob_cd() {
            return qx_mob_cd;
        }

        public String getQx_mob_sj() {
            return qx_mob_sj;
        }
    }
}
