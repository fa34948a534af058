package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class OrderAnalysisTopModel {


    /**
     * Null until setRows is called; the getter hands back this same list instead of a copy.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Double fields stay null when unset, so unboxing one into a double throws
         * NullPointerException. The String fields byskbs, byxzkhs and bycjbs must be parsed by the
         * caller before any arithmetic.
         */
        private Double tqzzl;
        private String byskbs;
        private Double byskje;
        private Double syzzl;
        private String byxzkhs;
        private String bycjbs;

        public Double getTqzzl() {
            return tqzzl;
        }

        public void setTqzzl(Double tqzzl) {
            this.tqzzl = tqzzl;
        }

        public String getByskbs() {
            return byskbs;
        }

        public void setByskbs(String byskbs) {
            this.byskbs = byskbs;
        }

        public Double getByskje() {
            return byskje;
        }

        public void setByskje(Double byskje) {
            this.byskje = byskje;
        }

        public Double getSyzzl() {
            return syzzl;
        }

        public void setSyzzl(Double syzzl) {
            this.syzzl = syzzl;
        }

        public String getByxzkhs() {
            return byxzkhs;
        }

        public void setByxzkhs(String byxzkhs) {
            this.byxzkhs = byxzkhs;
        }

        public String getBycjbs() {
            return bycjbs;
        }

        public void setBycjbs(String bycjbs) {
            this.bycjbs = bycjbs;
        }
    }
}
