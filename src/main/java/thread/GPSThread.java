/*
 * Polls a GPSClass on its own thread until a latitude is available, sleeping between polls. The
 * thread ends early when pollGPS returns -1 or gpsOK is false.
 */
package thread;

import gps.GPSClass;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GPSThread extends Thread
{
    private int time;
    private GPSClass myGPS;

    /**
     * An empty time string gives a 5000 ms sleep; any other string is parsed as milliseconds, and
     * a non-number throws NumberFormatException here.
     */
    public GPSThread(GPSClass myGPS, String s, String time)
    {
        super(s);
        this.myGPS = myGPS;
        if(time.equals(""))
            this.time = 5000;
        else
            this.time = Integer.parseInt(time);
    }

    @Override
    public void run()
    {
        boolean located = false;
        while(!located)
        {
            int ret = myGPS.pollGPS();
            if (ret == -1)
            {
                return;
            }
            if (myGPS.isGpsOK() == false)
            {
                return;
            }
            // The GPSClass constructor sets latitude to "", so an empty value means no 'O' report
            // has been decoded yet.
            if (myGPS.getGpsLatitude().isEmpty())
            {
                System.out.println("HELLO: + " + myGPS.getGpsLatitude());
                System.out.println("sleeping....");
               try {
                  sleep(time);
               }
               catch (InterruptedException ex) {
                  // An interruption is only logged; the loop goes on polling.
                  Logger.getLogger(GPSThread.class.getName()).log(Level.SEVERE, null, ex);
              }
            }
            else
            {
                located=true;
            }
        }
    }

}
