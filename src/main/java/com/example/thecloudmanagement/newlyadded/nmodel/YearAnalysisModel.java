package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class YearAnalysisModel {

    /**
     * Null until setRows, so readers must check it before iterating.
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
         * All four fields are boxed Doubles that start null, so unboxing an unset one throws
         * NullPointerException. byxzkhs, byskbs and bycjbs are Strings in OrderAnalysisTopModel,
         * so values cannot be copied across without conversion.
         */
        private Double byxzkhs;
        private Double byskbs;
        private Double bycjbs;
        private Double byskje;

        public Double getByxzkhs() {
            return byxzkhs;
        }

        public void setByxzkhs(Double byxzkhs) {
            this.byxzkhs = byxzkhs;
        }

        public Double getByskbs() {
            return byskbs;
        }

        public void setByskbs(Double byskbs) {
            this.byskbs = byskbs;
        }

        public Double getBycjbs() {
            return bycjbs;
        }

        public void setBycjbs(Double bycjbs) {
            this.bycjbs = bycjbs;
        }

        public Double getByskje() {
            return byskje;
        }

        public void setByskje(Double byskje) {
            this.byskje = byskje;
        }
    }
}
