/*
 * Immutable event value holding two date strings and a code string, set once in the constructor
 * without any checks.
 */
package com.example.thecloudmanagement.event;

public class OrderEvent {

    private final String date1;
    private final String date2;

    /**
     * Returns the constructor argument exactly as given, null included.
     */
    public String getLable_code() {
        return lable_code;
    }

    private final String lable_code;

    public OrderEvent(String date1, String date2, String lable_code) {
        this.date1 = date1;
        this.date2 = date2;
        this.lable_code = lable_code;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }
}
