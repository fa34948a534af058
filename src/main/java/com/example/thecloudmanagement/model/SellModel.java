/*
 * Holds a list of media Rows, each describing one uploaded item: identifiers and paths, the
 * uploader's agent, yhxm and head image, buyer contact and address data, house and style details,
 * and price and area text. isaudit is the only field with a setter, so it is the one value callers
 * can change on a loaded row.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 视频案例（导购员上传的图片、视频）
 */
public class SellModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String pic_id;
        private String pic_name;
        /**
         * short_path, full_path and download_url are three separate strings; none is derived from
         * another here, so each may be null independently.
         */
        private String short_path;
        private String full_path;
        private String download_url;
        private String agent_name;
        private String add_time;
        /**
         * isaudit is a String rather than a boolean; whatever setIsaudit stores is what getIsaudit
         * later returns, with no check on allowed values.
         */
        private String isaudit;
        private String wx_headimage;
        private String yhxm;
        private String buyers_name;
        private String buyers_tel;
        private String buyers_address;
        private String buyers_detail;
        private String house_number;
        private String housetype;
        private String style;
        private String pic_position;
        /**
         * pic_price and pic_mj are strings, so sorting or summing them needs parsing and a guard
         * against NumberFormatException.
         */
        private String pic_price;
        private String pic_mj;

        public String getPic_id() {
            return pic_id;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getShort_path() {
            return short_path;
        }

        public String getFull_path() {
            return full_path;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIsaudit() {
            return isaudit;
        }

        public void setIsaudit(String isaudit) {
            this.isaudit = isaudit;
        }

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getYhxm() {
            return yhxm;
        }

        public String getBuyers_name() {
            return buyers_name;
        }

        public String getBuyers_tel() {
            return buyers_tel;
        }

        public String getBuyers_address() {
            return buyers_address;
        }

        public String getBuyers_detail() {
            return buyers_detail;
        }

        public String getHouse_number() {
            return house_number;
        }

        public String getHousetype() {
            return housetype;
        }

        public String getStyle() {
            return style;
        }

        public String getPic_position() {
            return pic_position;
        }

        public String getPic_price() {
            return pic_price;
        }

        public String getPic_mj() {
            return pic_mj;
        }
    }
}
