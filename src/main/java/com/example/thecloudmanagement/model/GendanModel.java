/*
 * Read-only holder for an order's follow-up records. Each row carries an id, author, head image,
 * content, image paths and two date fields, all as strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 订单的跟单记录（跟进内容、图片、跟进人）
 */
public class GendanModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String track_id;
        private String wx_headimage;
        private String track_man;
        private String track_date;
        private String track_content;
        /**
         * Image paths arrive as one string; any splitting is left to the caller.
         */
        private String max_imagepaths;
        /**
         * A second date field beside track_date. Both are plain strings and nothing here parses
         * them.
         */
        private String track_date1;

        public String getTrack_id() {
            return track_id;
        }

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getTrack_man() {
            return track_man;
        }

        public String getTrack_date() {
            return track_date;
        }

        public String getTrack_content() {
            return track_content;
        }

        public String getMax_imagepaths() {
            return max_imagepaths;
        }

        public String getTrack_date1() {
            return track_date1;
        }
    }
}
