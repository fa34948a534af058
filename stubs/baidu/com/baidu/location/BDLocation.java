// Stands in for Baidu's location SDK (not served by any registry; a device stand-in), written for this app's calls.
package com.baidu.location;

/**
 * One fix: coordinates and accuracy come from Android's LocationManager (WGS84, not Baidu's bd09ll),
 * the address parts from android.location.Geocoder. Address parts are "" when unknown, never null.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNumber;

    BDLocation(double latitude, double longitude, float radius, float direction,
               String city, String district, String street, String streetNumber) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /** Accuracy radius in metres (0 when the fix has none). */
    public float getRadius() { return radius; }

    /** Bearing in degrees (0 when the fix has none). */
    public float getDirection() { return direction; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getStreet() { return street; }

    public String getStreetNumber() { return streetNumber; }
}
