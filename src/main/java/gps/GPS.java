/*
 * Finds the serial port named "COM1", opens it at 9600 baud with 8 data bits, 1 stop bit and no
 * parity, and registers the object as its listener so that serialEvent runs when data arrives. On
 * each data event one line is read up to a carriage return. If that line is a $GPRMC sentence with
 * enough fields, latitude and longitude are turned from degrees and minutes into signed decimal
 * degrees, and the bearing into one of eight compass points. The results are stored as strings
 * through synchronized setGPSData and read back under the same lock by getGPSData.
 */
package gps;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TooManyListenersException;

public class GPS implements SerialPortEventListener
{
    /**
     * Static, so all instances share it; the constructor loop leaves it on the port it is
     * currently checking, which is the one setupSerialPort opens.
     */
    static CommPortIdentifier portId;
    static Enumeration portList;
    InputStream inputStream;
    SerialPort serialPort;
    /**
     * These start empty, and getGPSData reads an empty latitude or heading as no fix yet.
     */
    private String gpsLat = "";
    private String gpsLon = "";
    private String gpsHeading = "";

    /**
     * Synchronized together with getGPSData, so a reader sees all three values from the same
     * setGPSData call and never a mix of old and new.
     */
    public synchronized void setGPSData(String lat, String lon, String heading)
    {
        gpsLat = lat;
        gpsLon = lon;
        gpsHeading = heading;
    }

    /**
     * Returns null while latitude or heading is still empty; after that it returns a new GPSData
     * built from the latest strings.
     */
    public synchronized GPSData getGPSData()
    {
        if(gpsLat.isEmpty() || gpsLat.isEmpty() || gpsHeading.isEmpty())
            return null;
        else
            return new GPSData(gpsLat, gpsLon, gpsHeading);
    }

    public GPS()
    {
        boolean serialPortFound = false;
        boolean serialSetupSuccess = false;

        portList = CommPortIdentifier.getPortIdentifiers();


        while (portList.hasMoreElements())

        {
            portId = (CommPortIdentifier) portList.nextElement();
            if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
            {
                // Only the serial port with exactly this name is set up; every other port is
                // skipped.
                if (portId.getName().equals("COM1"))
                {
                    serialPortFound = true;
                    serialSetupSuccess = setupSerialPort();
                }
            }
        }

        // If COM1 is missing, setup never runs and serialSetupSuccess stays false, so both error
        // messages are printed.
        if (!serialPortFound)
        {
            System.out.println("GPS ERROR: No serial port found.");
        }

        if (!serialSetupSuccess)
        {
            System.out.println("GPS ERROR: Failed to setup serial port.");
        }
    }

    /**
     * Each failure is printed and makes the result false. The following steps still run, except
     * when the port cannot be opened.
     */
    private boolean setupSerialPort()
    {
        boolean success = true;

        try
        {
            // Claims the port under an owner name, waiting up to 2000 ms; PortInUseException means
            // another owner still holds it.
            serialPort = (SerialPort) portId.open("SimpleReadApp",
                    2000);
        } catch (PortInUseException e)
        {
            System.out.println(e);
            // Returns before the later steps, which all need an opened serialPort.
            return false;
        }

        try
        {
            inputStream = serialPort.getInputStream();
        } catch (IOException e)
        {
            System.out.println(e);
            success = false;
        }

        try
        {
            // Registers this object so the library calls serialEvent for this port.
            serialPort.addEventListener(this);
        } catch (TooManyListenersException e)
        {
            System.out.println(e);
            success = false;
        }

        // Without this flag no DATA_AVAILABLE events are delivered, and serialEvent would never
        // read anything.
        serialPort.notifyOnDataAvailable(true);

        try
        {
            serialPort.setSerialPortParams(9600, //baud rate
                    SerialPort.DATABITS_8, //8 data bits
                    SerialPort.STOPBITS_1, //1 stop bit
                    SerialPort.PARITY_NONE);
        } catch (UnsupportedCommOperationException e)
        {
            System.out.println(e);
            success = false;
        }

        return success;

    }

    @Override
    public void serialEvent(SerialPortEvent event)
    {
        switch (event.getEventType())
        {
            case SerialPortEvent.DATA_AVAILABLE:
                // A fresh 120-byte buffer for each event; bytes after the line stay zero and
                // become NUL characters at the end of the string, inside its last comma field.
                byte[] readBuffer = new byte[120];
                try
                {
                    int i = 0;
                    byte byteRead = 0;
                    // read one line, up to the carriage return
                    while ((byteRead = (byte) inputStream.read()) != "\r".getBytes()[0])
                    {
                        readBuffer[i] = byteRead;
                        i++;
                    }
                    // Decodes with the platform default charset; NMEA text is ASCII.
                    String nmea = new String(readBuffer);
                    // The first comma field is the sentence identifier, for example "$GPRMC".
                    String firstToken = nmea.split(",")[0];
                    firstToken.trim();

                    // Twelve or more fields ensure that indexes 3 to 8 read below exist.
                    if (firstToken.contains("$GPRMC") && nmea.split(",").length >= 12)
                    {
                        // Field 3 is latitude as ddmm.mmmm and field 5 is longitude as dddmm.mmmm.
                        // The first two or three digits are degrees and the rest are minutes.
                        String nmealat = nmea.split(",")[3];
                        String nmealon = nmea.split(",")[5];

                        String latdegrees = nmealat.substring(0, 2);
                        String londegrees = nmealon.substring(0, 3);

                        // The part after the degree digits is minutes, for example "7.038" from
                        // "4807.038". An empty field makes parseDouble or substring throw, and the
                        // catch below leaves the stored values unchanged.
                        Double latdecimal = Double.parseDouble(nmealat.substring(2));
                        Double londecimal = Double.parseDouble(nmealon.substring(3));

                        // minutes to decimal degrees
                        DecimalFormat sixDecPlaces = new DecimalFormat(".######", DecimalFormatSymbols.getInstance(Locale.ROOT));
                        // Minutes become a fraction of a degree, rounded to six places with a
                        // decimal point in any default locale. For example, "4807.038" gives
                        // 48 + 7.038/60 = 48.1173.
                        latdecimal = Double.parseDouble(sixDecPlaces.format(latdecimal / 60));
                        londecimal = Double.parseDouble(sixDecPlaces.format(londecimal / 60));

                        // Whole degrees plus the fractional degree from the minutes.
                        Double lat = latdecimal + Double.parseDouble(latdegrees);
                        Double lon = londecimal + Double.parseDouble(londegrees);

                        // Fields 4 and 6 hold the hemisphere letters; "S" or "W" makes the value
                        // negative, so 48.1173 with "S" becomes -48.1173.
                        String hemishphereNS = nmea.split(",")[4];
                        String hemishphereEW = nmea.split(",")[6];

                        if (hemishphereNS.equals("S"))
                            lat = lat * -1;
                        if (hemishphereEW.equals("W"))
                            lon = lon * -1;

                        String gpsOrientation = "";

                        System.out.println(nmea);
                        // Field 8 is the course over ground in degrees. When it is empty the
                        // heading is stored as "N/A", so getGPSData still returns data.
                        String bearing = nmea.split(",")[8];

                        if (bearing.isEmpty())
                        {
                            setGPSData(lat.toString(), lon.toString(), "N/A");
                            return;
                        } else
                        {
                            Double dblBearing = Double.parseDouble(bearing);

                            // Divides the circle into eight 45-degree sectors; 0 to 360 rounds to
                            // 0 to 8, and both 0 and 8 mean north. For example, 100 gives 2.22,
                            // which rounds to 2, "E"; 350 gives 7.78, which rounds to 8, "N".
                            double numberHeading = Math.round(dblBearing / 45);

                            if (numberHeading == 0)
                                gpsOrientation = "N";
                            else if (numberHeading == 1)
                                gpsOrientation = "NE";
                            else if (numberHeading == 2)
                                gpsOrientation = "E";
                            else if (numberHeading == 3)
                                gpsOrientation = "SE";
                            else if (numberHeading == 4)
                                gpsOrientation = "S";
                            else if (numberHeading == 5)
                                gpsOrientation = "SW";
                            else if (numberHeading == 6)
                                gpsOrientation = "W";
                            else if (numberHeading == 7)
                                gpsOrientation = "NW";
                            else if (numberHeading == 8)
                                gpsOrientation = "N";

                            setGPSData(lat.toString(), lon.toString(), gpsOrientation);
                            return;
                        }
                    }
                } catch (Exception e)
                {
                    System.out.println(e);
                }
                break;
            default:
                break;
        }
    }

}
