package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class StaffRecordModel {


    /**
     * Null until setRows; getRows hands out the same list object.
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
         * xzkhs, jdkhs, rzbxs, rzcys and cjkhs are Strings, so comparing or adding them needs
         * parsing first: as text, "10" sorts before "9".
         */
        private String xzkhs;
        /**
         * jrhke, qdhte and lxwke are boxed Doubles that start null, so unboxing an unset one
         * throws NullPointerException.
         */
        private Double jrhke;
        private Double qdhte;
        private String jdkhs;
        private String yggz;
        private String rzbxs;
        private String rzcys;
        private String cjkhs;
        private String yhxm;
        private String yhjb;
        private Double lxwke;
        /**
         * Stored as text, so leading zeros and symbols that a numeric type would drop are kept.
         */
        private String ywy_tel;

        public String getXzkhs() {
            return xzkhs;
        }

        public void setXzkhs(String xzkhs) {
            this.xzkhs = xzkhs;
        }

        public Double getJrhke() {
            return jrhke;
        }

        public void setJrhke(Double jrhke) {
            this.jrhke = jrhke;
        }

        public Double getQdhte() {
            return qdhte;
        }

        public void setQdhte(Double qdhte) {
            this.qdhte = qdhte;
        }

        public String getJdkhs() {
            return jdkhs;
        }

        public void setJdkhs(String jdkhs) {
            this.jdkhs = jdkhs;
        }

        public String getYggz() {
            return yggz;
        }

        public void setYggz(String yggz) {
            this.yggz = yggz;
        }

        public String getRzbxs() {
            return rzbxs;
        }

        public void setRzbxs(String rzbxs) {
            this.rzbxs = rzbxs;
        }

        public String getRzcys() {
            return rzcys;
        }

        public void setRzcys(String rzcys) {
            this.rzcys = rzcys;
        }

        public String getCjkhs() {
            return cjkhs;
        }

        public void setCjkhs(String cjkhs) {
            this.cjkhs = cjkhs;
        }

        public String getYhxm() {
            return yhxm;
        }

        public void setYhxm(String yhxm) {
            this.yhxm = yhxm;
        }

        public String getYhjb() {
            return yhjb;
        }

        public void setYhjb(String yhjb) {
            this.yhjb = yhjb;
        }

        public Double getLxwke() {
            return lxwke;
        }

        public void setLxwke(Double lxwke) {
            this.lxwke = lxwke;
        }

        public String getYwy_tel() {
            return ywy_tel;
        }

        public void setYwy_tel(String ywy_tel) {
            this.ywy_tel = ywy_tel;
        }
    }
}
