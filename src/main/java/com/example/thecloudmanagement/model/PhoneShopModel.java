/*
 * Holds a list of Rows, each giving an agent_code, a brand_code and an agent_name; nothing here
 * checks that the codes are unique or non-empty.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 老板名下的店铺
 */
public class PhoneShopModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String agent_code;
        private String brand_code;
        private String agent_name;

        public String getAgent_code() {
            return agent_code;
        }

        public String getBrand_code() {
            return brand_code;
        }

        public String getAgent_name() {
            return agent_name;
        }
    }
}
