/*
 * Store details read by the store settings and store management screens. Each row holds the
 * contact, name, phone and address strings, the prov, city and dist region parts, jylm, and the
 * brand name and code. It also holds the lon and lat coordinates.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 店铺信息（店铺设置、门店管理读取）
 */
public class StoreInfoModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String contact_man;
        private String agent_name;
        private String agent_tel;
        private String agent_address;
        private String prov;
        private String city;
        private String dist;
        private String jylm;
        private String brand_name;
        private String brand_code;
        /**
         * These are boxed Doubles, so a store without coordinates yields null, which should be
         * checked before unboxing.
         */
        private Double lon;
        private Double lat;

        public String getContact_man() {
            return contact_man;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getAgent_tel() {
            return agent_tel;
        }

        public String getAgent_address() {
            return agent_address;
        }

        public String getProv() {
            return prov;
        }

        public String getCity() {
            return city;
        }

        public String getDist() {
            return dist;
        }

        public String getJylm() {
            return jylm;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_code() {
            return brand_code;
        }

        public Double getLon() {
            return lon;
        }

        public Double getLat() {
            return lat;
        }
    }
}
