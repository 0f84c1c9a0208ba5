/*
 * Holds the data for one sign: its type, position, three heading strings, priority and speed
 * limit, with a getter and setter for each field. It extends the AWT Component class. The two
 * methods named sign are void methods, not constructors, so they fill an object only when called
 * explicitly. A newly created object has zero numbers and null strings.
 */
package signs;

import java.awt.Component;

public class sign extends Component
{
    private String type;
    private double lat;
    private double lon;
    private String heading;
    private String headingLeft;
    private String headingRight;
    private int priority;
    private int speedlimit;

    /**
     * Sets all eight fields through their setters.
     */
    public void sign(String type, double lat, double lon, String headingLeft, String heading, String headingRight, int priority, int speedlimit)
    {
        setType(type);
        setLat(lat);
        setLon(lon);
        setHeadingLeft(headingLeft);
        setHeadingRight(headingRight);
        setHeading(heading);
        setPriority(priority);
        setSpeedlimit(speedlimit);
    }

    /**
     * Leaves speedlimit unchanged and passes the current headingLeft and headingRight back to
     * their own setters, so those fields keep their values.
     */
    public void sign(String type, double lat, double lon, String heading, int priority)
    {
        setType(type);
        setLat(lat);
        setLon(lon);
        setHeading(heading);
        setHeadingLeft(headingLeft);
        setHeadingRight(headingRight);
        setPriority(priority);
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public double getLat()
    {
        return lat;
    }

    public void setLat(double lat)
    {
        this.lat = lat;
    }

    public double getLon()
    {
        return lon;
    }

    public void setLon(double lon)
    {
        this.lon = lon;
    }

    public String getHeading()
    {
        return heading;
    }

    public void setHeading(String heading)
    {
        this.heading = heading;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public int getSpeedlimit()
    {
        return speedlimit;
    }

    public void setSpeedlimit(int speedlimit)
    {
        this.speedlimit = speedlimit;
    }

    public String getHeadingLeft()
    {
        return headingLeft;
    }

    public void setHeadingLeft(String headingLeft)
    {
        this.headingLeft = headingLeft;
    }

    public String getHeadingRight()
    {
        return headingRight;
    }

    public void setHeadingRight(String headingRight)
    {
        this.headingRight = headingRight;
    }


}
