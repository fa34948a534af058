/*
 * Immutable event carrying an attendance place: its address text plus longitude and latitude, all
 * fixed in the constructor.
 */
package com.example.thecloudmanagement.event;

/**
 * 考勤地点：地址和经纬度
 */
public class KaoqinEvent {

    private final String dizhi;
    /**
     * Boxed Double, so either coordinate may be null; readers must check before unboxing.
     */
    private final Double lon;
    private final Double lat;

    public KaoqinEvent(String dizhi, Double lon, Double lat) {
        this.dizhi = dizhi;
        this.lon = lon;
        this.lat = lat;
    }

    public String getDizhi() {
        return dizhi;
    }

    public Double getLon() {
        return lon;
    }

    public Double getLat() {
        return lat;
    }
}
