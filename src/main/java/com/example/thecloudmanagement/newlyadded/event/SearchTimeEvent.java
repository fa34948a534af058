/*
 * Immutable pair of date strings for a filter period, with date1 as the start and date2 as the
 * end, stored as given without parsing or checks.
 */
package com.example.thecloudmanagement.newlyadded.event;

/**
 * 筛选的时间段（开始、结束日期）
 */
public class SearchTimeEvent {
    private final String date1, date2;

    public SearchTimeEvent(String date1, String date2) {
        this.date1 = date1;
        this.date2 = date2;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }
}
