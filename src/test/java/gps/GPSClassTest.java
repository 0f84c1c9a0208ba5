package gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import thread.GPSThread;

public class GPSClassTest
{
    @Test
    public void threadPollsTheFixFromGpsd() throws Exception
    {
        try (StandIn gpsd = new StandIn("gpsd.py",
                "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47",
                "$GPRMC,225446,A,3351.600,S,15112.500,W,000.5,200.0,191194,020.3,E*78"))
        {
            GPSClass myGPS = new GPSClass();
            // The third argument must parse as a number, as the constructor check in the second
            // test shows.
            GPSThread thread = new GPSThread(myGPS, "GPSThread", "100");
            thread.start();
            thread.join(5000);
            assertFalse(thread.isAlive());
            // 3351.600 S is -(33 + 51.6/60) = -33.86, and 15112.500 W is -(151 + 12.5/60) =
            // -151.208333. The track of 200.0 comes back as S.
            assertEquals("-33.860000 -151.208333 S", myGPS.getGpsLatitude() + " " + myGPS.getGpsLongitude() + " " + myGPS.getGpsOrientation());

            // Lines that are not GPSD reports, and GPSD lines without an O part, change nothing.
            myGPS.nmeaSentence = "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A";
            myGPS.gpsDecode();
            myGPS.nmeaSentence = "GPSD,W=1,R=0";
            myGPS.gpsDecode();
            assertEquals("-33.860000 -151.208333 S", myGPS.getGpsLatitude() + " " + myGPS.getGpsLongitude() + " " + myGPS.getGpsOrientation());
        }
    }

    @Test
    public void withoutGpsdTheThreadEndsAtOnce() throws Exception
    {
        GPSClass myGPS = new GPSClass();
        assertFalse(myGPS.isGpsOK());
        assertEquals(-1, myGPS.pollGPS());
        GPSThread thread = new GPSThread(myGPS, "GPSThread", "");
        thread.start();
        thread.join(1000);
        assertFalse(thread.isAlive());
        // The constructor rejects a non-numeric third argument.
        assertThrows(NumberFormatException.class, () -> new GPSThread(myGPS, "GPSThread", "fast"));
    }
}
