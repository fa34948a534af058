/*
 * Immutable event value with two strings and a coordinate pair, fixed in the constructor and
 * exposed through getters.
 */
package com.example.thecloudmanagement.event;

public class addxiaoquEvent {

    private final String dizhi;
    private final String address;
    /**
     * The coordinates stay boxed, so null is accepted and returned by the getters, and unboxing a
     * null result throws NullPointerException.
     */
    private final Double lon;
    private final Double lat;


    public addxiaoquEvent(String dizhi, String address, Double lon, Double lat) {

        this.dizhi = dizhi;
        this.address = address;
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

    public String getAddress() {
        return address;
    }
}
