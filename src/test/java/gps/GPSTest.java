package gps;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class GPSTest
{
    /**
     * Turns a fix into one string, with "none" for null, so that changes are found by string
     * comparison.
     */
    private static String describe(GPSData fix)
    {
        return fix == null ? "none" : fix.getLat() + " " + fix.getLon() + " " + fix.getHeading();
    }

    /**
     * The receiver sends one sentence a second; every change of the fix is recorded. Other
     * sentences between the $GPRMC ones must change nothing, and a locale with a decimal comma
     * must not matter.
     */
    @Test
    public void readsFixesFromTheReceiverOnCom1() throws Exception
    {
        Locale before = Locale.getDefault();
        try (StandIn receiver = new StandIn("gps_receiver.py",
                "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47",
                "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47",
                "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A",
                "$GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75",
                "$GPRMC,225446,A,3351.600,S,15112.500,W,000.5,350.0,191194,020.3,E*7C",
                "$GPRMC,081836,A,0530.000,N,00615.000,W,000.0,,130998,011.3,E*43"))
        {
            Locale.setDefault(Locale.GERMANY);
            GPS gps = new GPS();
            // The expected sequence starts with "none", so this first sample must come before any
            // sentence is handled.
            List<String> fixes = new ArrayList<>(Arrays.asList(describe(gps.getGPSData())));
            long end = System.currentTimeMillis() + 6500;
            while (System.currentTimeMillis() < end)
            {
                String fix = describe(gps.getGPSData());
                // Only changes are appended, so the duplicate $GPGGA and the $GPGSV lines add
                // nothing.
                if (!fix.equals(fixes.get(fixes.size() - 1)))
                    fixes.add(fix);
                Thread.sleep(20);
            }
            // 4807.038 N gives 48 + 7.038/60 = 48.1173, and 00615.000 W gives -6.25. A track of
            // 084.4 gives E and 350.0 gives N, while an empty track field gives N/A.
            assertEquals(Arrays.asList("none", "48.1173 11.516667 E", "-33.86 -151.208333 N", "5.5 -6.25 N/A"), fixes);
        } finally
        {
            // Restoring the default keeps the German locale from leaking into other tests.
            Locale.setDefault(before);
        }
    }
}
