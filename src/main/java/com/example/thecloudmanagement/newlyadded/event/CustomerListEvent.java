/*
 * Immutable event carrying an integer type and a date_KHBB string, both fixed at construction and
 * exposed through getters.
 */
package com.example.thecloudmanagement.newlyadded.event;

public class CustomerListEvent {
    private final int type;
    private final String date_KHBB;

    public CustomerListEvent(int type, String date_KHBB) {
        this.date_KHBB = date_KHBB;
        this.type = type;
    }

    public String getDate_KHBB() {
        return date_KHBB;
    }

    public int getType() {
        return type;
    }
}
