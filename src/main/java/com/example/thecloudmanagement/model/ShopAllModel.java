/*
 * Holds a list of Rows, each with an agent_code, agent_name, brand_name and agent_headimage URL,
 * all strings readable through getters only.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 可切换的全部店铺
 */
public class ShopAllModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        /**
         * agent_code is the only code field in a row; the other three are descriptive text.
         */
        private String agent_code;
        private String agent_name;
        private String brand_name;
        private String agent_headimage;

        public String getAgent_code() {
            return agent_code;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getAgent_headimage() {
            return agent_headimage;
        }
    }
}
