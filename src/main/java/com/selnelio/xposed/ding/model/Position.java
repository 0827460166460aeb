/*
 * Serializable record for one saved place. PositionDaoImpl maps each public field to a Position
 * table column, and id 0 means the place is not yet stored.
 */
package com.selnelio.xposed.ding.model;

import java.io.Serializable;

public class Position implements Serializable {
    public int id;

    public String province;
    public String city;
    public String name;
    public String longitude;
    public String latitude;

    // stored in the gps_lng / gps_lat columns
    public String gpsLng;
    public String gpsLat;
}
