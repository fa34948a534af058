/*
 * Holds a list of rows, each a flat set of counts and amounts with getters and setters and no
 * logic. Most values are strings, a few are float and one is int. Several setters take an int
 * while the field is float, and one getter widens an int field to float, so those values pass
 * through Java's implicit widening on the way in or out.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class MineYejiModel {

    /**
     * Null until setRows; the list is stored by reference, not copied.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows {

        private String xzkhs;
        private String cjkhs;
        private float lxwke;
        private String ywy_tel;
        private String rzbxs;
        private String j_xzkhs;
        private String j_rzcys;
        private float j_lxwke;
        private float jrhke;
        private String j_cjkhs;
        /**
         * The only int field; getJ_jrhke returns it widened to float, so 7 comes back as 7.0f.
         */
        private int j_jrhke;
        private float qdhte;
        private float j_qdhte;
        private String jdkhs;
        private String rzcys;
        private String j_rzbxs;
        private String j_jdkhs;

        public String getXzkhs() {
            return xzkhs;
        }

        public void setXzkhs(String xzkhs) {
            this.xzkhs = xzkhs;
        }

        public float getQdhte() {
            return qdhte;
        }

        public void setQdhte(float qdhte) {
            this.qdhte = qdhte;
        }

        public float getJ_qdhte() {
            return j_qdhte;
        }

        /**
         * Accepts an int that is widened into the float field, so setJ_qdhte(250) stores 250.0f;
         * setQdhte, by contrast, takes a float.
         */
        public void setJ_qdhte(int j_qdhte) {
            this.j_qdhte = j_qdhte;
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

        public float getJ_lxwke() {
            return j_lxwke;
        }

        /**
         * Same int-to-float widening as setJ_qdhte, whereas setLxwke takes a float.
         */
        public void setJ_lxwke(int j_lxwke) {
            this.j_lxwke = j_lxwke;
        }

        public String getYwy_tel() {
            return ywy_tel;
        }

        public void setYwy_tel(String ywy_tel) {
            this.ywy_tel = ywy_tel;
        }

        public String getJ_cjkhs() {
            return j_cjkhs;
        }

        public void setJ_cjkhs(String j_cjkhs) {
            this.j_cjkhs = j_cjkhs;
        }

        public float getLxwke() {
            return lxwke;
        }

        public void setLxwke(float lxwke) {
            this.lxwke = lxwke;
        }

        public String getJ_rzbxs() {
            return j_rzbxs;
        }

        public void setJ_rzbxs(String j_rzbxs) {
            this.j_rzbxs = j_rzbxs;
        }

        public String getJ_rzcys() {
            return j_rzcys;
        }

        public void setJ_rzcys(String j_rzcys) {
            this.j_rzcys = j_rzcys;
        }

        public float getJrhke() {
            return jrhke;
        }

        public void setJrhke(float jrhke) {
            this.jrhke = jrhke;
        }

        public String getJ_jdkhs() {
            return j_jdkhs;
        }

        public void setJ_jdkhs(String j_jdkhs) {
            this.j_jdkhs = j_jdkhs;
        }

        public String getJdkhs() {
            return jdkhs;
        }

        public void setJdkhs(String jdkhs) {
            this.jdkhs = jdkhs;
        }

        /**
         * Returns float although the field is int; the conversion is exact only up to 2^24 in
         * magnitude, so 16777217 comes back as 16777216.0f.
         */
        public float getJ_jrhke() {
            return j_jrhke;
        }

        public void setJ_jrhke(int j_jrhke) {
            this.j_jrhke = j_jrhke;
        }

        public String getJ_xzkhs() {
            return j_xzkhs;
        }

        public void setJ_xzkhs(String j_xzkhs) {
            this.j_xzkhs = j_xzkhs;
        }
    }
}
