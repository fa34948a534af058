/*
 * Holds a list of RowsBean entries pairing series_code with series_name, the same shape as
 * KucunLeftModel.Rows but a separate type, so the two are not interchangeable.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

/**
 * 商品系列
 */
public class SelectTypeModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String series_code;
        private String series_name;

        public String getSeries_code() {
            return series_code;
        }

        public String getSeries_name() {
            return series_name;
        }
    }
}
