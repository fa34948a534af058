package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class TagModel {


    /**
     * Null until setRows is called, so readers must check it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String label_code;
        private String label_title;
        /**
         * Stored as given. Any parsing of this text, and the handling of null or malformed values,
         * is up to the caller.
         */
        private String label_color;

        public String getLabel_title() {
            return label_title;
        }

        public void setLabel_title(String label_title) {
            this.label_title = label_title;
        }

        public String getLabel_color() {
            return label_color;
        }

        public void setLabel_color(String label_color) {
            this.label_color = label_color;
        }

        public String getLabel_code() {
            return label_code;
        }

        public void setLabel_code(String label_code) {
            this.label_code = label_code;
        }
    }
}
