/*
 * Immutable event carrying a type plus either the date_CJDD and date_KHBB pair or the date1 and
 * date2 pair; the pair a constructor does not take is set to the empty string, never null.
 */
package com.example.thecloudmanagement.newlyadded.event;

public class RefreshOrderListEvent {
    private final String date_CJDD,date_KHBB,date1,date2;
    private final int type;

    public RefreshOrderListEvent(int type, String date_CJDD, String date_KHBB) {
        this.date_CJDD = date_CJDD;
        this.date_KHBB = date_KHBB;
        this.type = type;
        this.date1 = "";
        this.date2 = "";
    }

    /**
     * The fourth argument is not stored; it only makes this signature differ from the
     * three-argument constructor.
     */
    public RefreshOrderListEvent(int type, String date1, String date2,String date) {
        this.date_CJDD = "";
        this.date_KHBB = "";
        this.type = type;
        this.date1 = date1;
        this.date2 = date2;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getDate_CJDD() {
        return date_CJDD;
    }

    public String getDate_KHBB() {
        return date_KHBB;
    }

    public int getType() {
        return type;
    }
}
