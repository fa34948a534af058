/*
 * Holds a list of RowsBean entries, each one stored file tied to an order_code, with short and
 * full paths, an extension name, and who tracked it and when.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 订单的安装图片和视频
 */
public class OrderAzImgVideoModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String short_path;
        private String track_man;
        private String track_date;
        /**
         * ext_name is returned as received; any image-or-video decision based on it is left to the
         * caller, with no case or dot normalization here.
         */
        private String ext_name;
        private String full_path;
        private String order_code;

        public String getShort_path() {
            return short_path;
        }

        public String getTrack_man() {
            return track_man;
        }

        public String getTrack_date() {
            return track_date;
        }

        public String getExt_name() {
            return ext_name;
        }

        public String getFull_path() {
            return full_path;
        }

        public String getOrder_code() {
            return order_code;
        }
    }
}
