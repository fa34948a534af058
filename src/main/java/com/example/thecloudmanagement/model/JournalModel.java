/*
 * Read-only holder for staff log rows: author, head image, content, address, date and two
 * image-path fields, all strings.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 员工日志列表
 */
public class JournalModel {

    /**
     * Has no initialiser, so getRows returns null until the list is set.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String wx_headimage;
        private String track_man;
        private String track_content;
        private String track_address;
        private String track_date;
        private String image_paths;
        /**
         * A second image-path string beside image_paths. Both arrive as single strings and any
         * splitting is left to the caller.
         */
        private String max_imagepaths;

        public String getWx_headimage() {
            return wx_headimage;
        }

        public String getTrack_man() {
            return track_man;
        }

        public String getTrack_content() {
            return track_content;
        }

        public String getTrack_address() {
            return track_address;
        }

        public String getTrack_date() {
            return track_date;
        }

        public String getImage_paths() {
            return image_paths;
        }

        public String getMax_imagepaths() {
            return max_imagepaths;
        }
    }
}
