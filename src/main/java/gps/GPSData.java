/*
 * Holds one GPS fix as three strings: signed decimal latitude and longitude, and heading.
 */
package gps;

/**
 * One fix handed out by GPS: latitude and longitude in signed decimal degrees, and the heading.
 */
public class GPSData
{
    /**
     * Kept exactly as given; no parsing or range check happens here, so any string, null included,
     * passes through.
     */
    private String lat;
    private String lon;
    private String heading;

    public GPSData(String lat, String lon, String heading)
    {
        this.lat = lat;
        this.lon = lon;
        this.heading = heading;
    }

    public String getLat()
    {
        return lat;
    }

    public String getLon()
    {
        return lon;
    }

    public String getHeading()
    {
        return heading;
    }
}
