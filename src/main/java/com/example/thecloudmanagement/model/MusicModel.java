/*
 * Holds a list of Rows, each describing one audio item by six strings: its URL, type, name,
 * author, date and a head image URL.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 背景音乐
 */
public class MusicModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String bg_url;
        private String bg_type;
        private String bg_name;
        private String bg_author;
        /**
         * bg_date is kept as text; ordering by date needs parsing first, because string order only
         * matches date order for fixed-width formats.
         */
        private String bg_date;
        private String bg_headimage;

        public String getBg_url() {
            return bg_url;
        }

        public String getBg_type() {
            return bg_type;
        }

        public String getBg_name() {
            return bg_name;
        }

        public String getBg_author() {
            return bg_author;
        }

        public String getBg_date() {
            return bg_date;
        }

        public String getBg_headimage() {
            return bg_headimage;
        }
    }
}
