/*
 * Carries the outcome of a write call: result and msg strings, a back_code, and optional Rows with
 * two int counters.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 写操作的通用返回：result 为 ok 表示成功
 */
public class Return {

    private String result;
    private String msg;
    private String back_code;
    private List<Rows> rows;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getBack_code() {
        return back_code;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        /**
         * int fields default to 0 when unset, so a missing isreg or ordernum cannot be told apart
         * from a real zero.
         */
        private int isreg;
        private int ordernum;

        public int getIsreg() {
            return isreg;
        }

        public int getOrdernum() {
            return ordernum;
        }
    }
}
