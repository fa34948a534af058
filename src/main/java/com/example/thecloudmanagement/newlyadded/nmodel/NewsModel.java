/*
 * Holds one page of message records: a total count and a list of RowsBean entries, each a flat set
 * of String fields plus two float amounts, read and written only through getters and setters.
 * Nothing here checks or links the values, and total and the list are set separately, so total
 * need not equal rows.size().
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class NewsModel {

    /**
     * Defaults to 0 until setTotal is called and is stored apart from rows, so a total of 57
     * beside a 20-entry list is a state this class allows.
     */
    private int total;
    /**
     * Null until setRows runs. getRows returns this same reference, so readers must check for
     * null, and any change made through one holder of the list is seen by every other.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so entries can be created without a NewsModel instance. Every String
     * field starts null and both float fields start at 0.
     */
    public static class RowsBean {

        private String agent_code;
        private String agent_name;
        private String arr_address;
        private String arr_man;
        private String arr_tel;
        /**
         * A float keeps about seven significant digits, so 12345678.9 reads back as 12345679.0. An
         * unset value reads as 0 and cannot be told apart from a real zero.
         */
        private float col_amount;
        private String col_memo;
        private String msgcontent;
        private String msgtype;
        private String order_code;
        /**
         * Kept as text, not boolean, as is ismanage below; any comparison against a flag value is
         * left to the caller.
         */
        private String isread;
        private String msgdate;

        public String getIsmanage() {
            return ismanage;
        }

        public void setIsmanage(String ismanage) {
            this.ismanage = ismanage;
        }

        /**
         * Declared after its accessors; in Java, field order has no effect on the methods that use
         * the field.
         */
        private String ismanage;

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        private String msgid;

        public float getZzl() {
            return zzl;
        }

        public void setZzl(float zzl) {
            this.zzl = zzl;
        }

        /**
         * A float like col_amount, so it has the same precision limit and the same 0 default when
         * unset.
         */
        private float zzl;
        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getMsgdate() {
            return msgdate;
        }

        public void setMsgdate(String msgdate) {
            this.msgdate = msgdate;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getArr_man() {
            return arr_man;
        }

        public void setArr_man(String arr_man) {
            this.arr_man = arr_man;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public void setArr_tel(String arr_tel) {
            this.arr_tel = arr_tel;
        }

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public String getCol_memo() {
            return col_memo;
        }

        public void setCol_memo(String col_memo) {
            this.col_memo = col_memo;
        }

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public String getAgent_code() {
            return agent_code;
        }

        public void setAgent_code(String agent_code) {
            this.agent_code = agent_code;
        }

        public float getCol_amount() {
            return col_amount;
        }

        public void setCol_amount(float col_amount) {
            this.col_amount = col_amount;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

    }
}
