/*
 * List of product images; each row pairs an image id with its path, and both are plain strings
 * returned exactly as stored.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

/**
 * 产品图片
 */
public class ProductImgModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String image_id;
        private String image_path;

        public String getImage_id() {
            return image_id;
        }

        public String getImage_path() {
            return image_path;
        }
    }
}
