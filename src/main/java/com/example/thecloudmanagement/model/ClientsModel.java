/*
 * Read-only holder for client rows, each with order code, name, phone and address as strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 收款时选择的客户列表
 */
public class ClientsModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String order_code;//订单号
        private String arr_man;//客户姓名
        private String arr_tel;//客户电话
        private String arr_address;//地址

        public String getOrder_code() {
            return order_code;
        }

        public String getArr_man() {
            return arr_man;
        }

        public String getArr_tel() {
            return arr_tel;
        }

        public String getArr_address() {
            return arr_address;
        }
    }
}
