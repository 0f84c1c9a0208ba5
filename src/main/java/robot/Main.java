/*
 * Creates the serial GPS reader and runs one gpsd polling thread to its end before printing that
 * fix. It then turns lines from standard input into signs on the shared signVector list, prints
 * the serial fix and has xml_2 write the list to xmlOutput.xml. Because the thread is joined
 * first, myGPS is read only after it has stopped. A failed write exits with status 1, and success
 * exits with 0.
 */
package robot;

import gps.GPS;
import gps.GPSClass;
import gps.GPSData;
import signs.sign;
import signs.signVector;
import thread.GPSThread;
import xml.xml_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the robot: the serial GPS on COM1, the gpsd client polled by GPSThread, then the road
 * signs read from standard input, one a line, which are written to xmlOutput.xml.
 */
public class Main
{
    public static void main(String[] args) throws IOException, InterruptedException
    {
        GPS serialGPS = new GPS();

        GPSClass myGPS = new GPSClass();
        // The first command-line argument, or "" when there is none, goes to the thread.
        // Non-numeric text such as "fast" throws NumberFormatException here, before any thread
        // starts.
        GPSThread gpsThread = new GPSThread(myGPS, "GPSThread", args.length > 0 ? args[0] : "");
        gpsThread.start();
        gpsThread.join();
        if (myGPS.getGpsLatitude().isEmpty())
            System.out.println("gpsd fix: none");
        else
            System.out.println("gpsd fix: " + myGPS.getGpsLatitude() + ", " + myGPS.getGpsLongitude() + ", " + myGPS.getGpsOrientation());

        // Fields in the order of sign(...)'s parameters: 8 for the full form, 5 for the short one.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null)
        {
            // Trimming stops a leading space from making an empty first field. A blank line splits
            // into one field and is skipped as too short. "stop 48.1 11.5 N 1" gives five fields
            // and takes the short form.
            String[] f = line.trim().split("\\s+");
            sign s = new sign();
            try
            {
                if (f.length == 8)
                    s.sign(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]), f[3], f[4], f[5], Integer.parseInt(f[6]), Integer.parseInt(f[7]));
                else if (f.length == 5)
                    s.sign(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]), f[3], Integer.parseInt(f[4]));
                else
                {
                    System.err.println("Sign skipped, it needs 5 or 8 fields: " + line);
                    continue;
                }
            } catch (NumberFormatException e)
            {
                // A bad number in any numeric field skips only that line, and reading goes on.
                System.err.println("Sign skipped, " + e.getMessage() + ": " + line);
                continue;
            }
            // Only lines that parsed reach the shared list that xml_2.writeToFile reads.
            signVector.getSignVect().add(s);
        }

        // This is read only after standard input ends, and null means no fix had arrived by then.
        GPSData fix = serialGPS.getGPSData();
        if (fix == null)
            System.out.println("serial fix: none yet");
        else
            System.out.println("serial fix: " + fix.getLat() + ", " + fix.getLon() + ", " + fix.getHeading());
        if (!xml_2.writeToFile())
        {
            System.out.println("xmlOutput.xml not written");
            System.exit(1);
        }
        System.out.println(signVector.getSignVect().size() + " signs written to xmlOutput.xml");
        System.exit(0);
    }
}
