/*
 * Holds a rows list of RowsBean entries that pair the text fields dd and dds with a float
 * profits_amount.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class ChengbenChartModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String dd;
        /**
         * A primitive float, so an unset value reads as 0 rather than null.
         */
        private float profits_amount;
        private String dds;

        public String getDd() {
            return dd;
        }

        public void setDd(String dd) {
            this.dd = dd;
        }

        public float getProfits_amount() {
            return profits_amount;
        }

        public void setProfits_amount(float profits_amount) {
            this.profits_amount = profits_amount;
        }

        public String getDds() {
            return dds;
        }

        public void setDds(String dds) {
            this.dds = dds;
        }
    }
}
