/*
 * Holds a list of Rows, each a read-only record of three strings: a video URL, a training name and
 * an image URL; nothing here loads or checks them.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 操作手册视频
 */
public class KccVideoModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private String video_url;
        private String train_name;
        private String img_url;

        public String getVideo_url() {
            return video_url;
        }

        public String getTrain_name() {
            return train_name;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
