/*
 * Read-only holder for rows that each carry one address string, arr_address.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 按手机号查到的已有订单地址（新增客户前查重）
 */
public class CheckOrderModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String arr_address;

        public String getArr_address() {
            return arr_address;
        }
    }
}
