/*
 * Immutable event for a chosen residential compound: its name in dizhi plus longitude and
 * latitude, all fixed at construction.
 */
package com.example.thecloudmanagement.event;

/**
 * 选中的常用小区：名称和经纬度
 */
public class xiaoquEvent {

    private final String dizhi;
    /**
     * Boxed Double, so either coordinate may be null; readers must check before unboxing.
     */
    private final Double lon;
    private final Double lat;

    public xiaoquEvent(String dizhi, Double lon, Double lat) {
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
