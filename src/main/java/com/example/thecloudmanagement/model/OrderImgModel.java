/*
 * Holds a list of image Rows, each giving an image path, a memo, an agent name, an image_type tag,
 * and who tracked it and when.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 订单图片（测量图、效果图、到货、送货等）
 */
public class OrderImgModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String image_path;
        private String srv_memo;
        private String agent_name;
        /**
         * image_type is a free string; grouping images by kind means comparing it with equals, and
         * unknown values are not rejected here.
         */
        private String image_type;
        private String track_man;
        private String track_date;

        public String getImage_path() {
            return image_path;
        }

        public String getSrv_memo() {
            return srv_memo;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getImage_type() {
            return image_type;
        }

        public String getTrack_man() {
            return track_man;
        }

        public String getTrack_date() {
            return track_date;
        }
    }
}
