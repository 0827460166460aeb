/*
 * Holds one latitude/longitude pair as mutable doubles and can be serialized. The constructor
 * takes latitude before longitude and stores both through the public setters.
 */
package com.selnelio.xposed.ding.model;

import java.io.Serializable;

public class Coordinate implements Serializable {

    public Coordinate(double lat, double lon) {
        setWgLat(lat);
        setWgLon(lon);
    }

    private double wgLat;//WGS84坐标纬度
    private double wgLon;//WGS84坐标经度

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
    public void setWgLat(double wgLat) {
        this.wgLat = wgLat;
    }

    public void setWgLon(double wgLon) {
        this.wgLon = wgLon;
    }

}
