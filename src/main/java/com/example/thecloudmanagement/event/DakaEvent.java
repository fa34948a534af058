/*
 * Immutable event value carrying two strings and a coordinate pair, all fixed at construction and
 * read back through getters.
 */
package com.example.thecloudmanagement.event;

public class DakaEvent {

    private final String dizhi;
    private final String rizhi;
    private final double lon;
    private final double lat;

    /**
     * Longitude and latitude arrive as Double but are stored as primitive double, so passing null
     * for either throws NullPointerException here.
     */
    public DakaEvent(String dizhi, String rizhi, Double lon, Double lat) {

        this.dizhi = dizhi;
        this.rizhi = rizhi;
        this.lon = lon;
        this.lat = lat;
    }

    public String getDizhi() {
        return dizhi;
    }

    public String getRizhi() {
        return rizhi;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
