/*
 * List of service type labels for the service record query; each row holds only its name, in mc.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 服务类型（服务记录查询的类型标签）
 */
public class ServiceTypeModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        /**
         * 类型名称
         */
        private String mc;

        public String getMc() {
            return mc;
        }
    }
}
