/*
 * Wraps a list of daterows. Each daterows holds three strings, time, timetxt and datetxt, plus an
 * isHide flag. Both classes get their values from their all-argument constructors and can change
 * them later through setters.
 */
package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class KccDate {
    /**
     * There is no no-argument constructor, so the list is whatever the constructor received, which
     * may be null.
     */
    private List<daterows> date;

    public KccDate(List<daterows> date) {
        this.date = date;
    }

    public List<daterows> getDate() {
        return date;
    }

    public void setDate(List<daterows> date) {
        this.date = date;
    }

    public static class daterows {
        private String time;
        private String timetxt;
        private String datetxt;
        /**
         * Read with getIsHide and written with setHide. These names must be used as they stand,
         * because no isIsHide or setIsHide exists.
         */
        private boolean isHide;

        /**
         * All four values must be given when the object is created, because this is the only
         * constructor.
         */
        public daterows(String time, String timetxt, String datetxt, boolean isHide) {
            this.time = time;
            this.timetxt = timetxt;
            this.datetxt = datetxt;
            this.isHide = isHide;
        }

        public boolean getIsHide() {
            return isHide;
        }

        public void setHide(boolean hide) {
            isHide = hide;
        }

        public String getDatetxt() {
            return datetxt;
        }

        public void setDatetxt(String datetxt) {
            this.datetxt = datetxt;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimetxt() {
            return timetxt;
        }

        public void setTimetxt(String timetxt) {
            this.timetxt = timetxt;
        }
    }

}
