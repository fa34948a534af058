/*
 * Monthly order figures for the order home page. Unlike the other summary models here, zcl,
 * total_num and amount are all strings, so any numeric work on them needs parsing first.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 订单首页月统计（成交增长率、成交单数、成交金额）
 */
public class OrderHandleTopModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String zcl;
        private String total_num;
        private String amount;

        public String getZcl() {
            return zcl;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getAmount() {
            return amount;
        }
    }
}
