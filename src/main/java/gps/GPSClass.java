/*
 * Connects to a gpsd daemon on localhost port 2947 and sends it a watcher request. Each pollGPS
 * call then reads every line already buffered, without waiting, and decodes it. Lines starting
 * with "GPSD" are split on commas. An 'O' field with more than nine space-separated values gives
 * latitude, longitude and a compass point. gpsOK records whether the connection and the last read
 * worked, and pollGPS returns -1 while it is false.
 */
package gps;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class GPSClass {
	protected Socket gpsSocket = null;
	protected BufferedReader gpsBR = null;
	protected BufferedWriter gpsBW;
	protected String nmeaSentence;
	private boolean gpsOK=false;
	protected String gpstext;
	protected String gpsDate;
	private String gpsLatitude;
	private String gpsLongitude;
	private String gpsOrientation;


	public GPSClass() {

		// nmeaSentence holds either the last line read or a status message.
		nmeaSentence = "Unititialised";
		gpsLatitude = "";
		gpsLongitude = "";
		connectGPS();
	}
	

	protected void connectGPS() {
		// Connects only when no socket exists yet, so a repeat call just prints the current
		// status.
		if (gpsSocket == null) {
			try {
				gpsSocket = new Socket("127.0.0.1", 2947);
			
				// Set before the streams are opened; any exception later in this block sets it
				// back to false.
				setGpsOK(true);
				nmeaSentence = "gpsd Initialised";
				gpsBR = new BufferedReader(new InputStreamReader(
						gpsSocket.getInputStream()));

				gpsBW = new BufferedWriter(new OutputStreamWriter(
						gpsSocket.getOutputStream()));

				// Sends the "w+r-" watcher request to gpsd
				gpsBW.write("w+r-\n");
				gpsBW.flush();
			} catch (Exception e) {
				setGpsOK(false);
				nmeaSentence = "gpsd socket failure " + e;
			}
		}
		System.out.println("Connected to GPS: " + isGpsOK() + "\n");
	}


	public int pollGPS() {
		if (isGpsOK() == false) {
			return -1;
		}
		if (gpsBR == null) {
			return -1;
		}

		
		try {
			// ready() is true only when input is already buffered, so the loop ends without
			// blocking and returns 0 even when nothing was read.
			while (gpsBR.ready()) {
				nmeaSentence = gpsBR.readLine();
				setGpsOK(true);
				gpsDecode();

			}
		} catch (IOException ioe) {
			// After an I/O error gpsOK is false, so later polls return -1 at once.
			nmeaSentence = "I/O Error "+ioe;
			setGpsOK(false);
		}
		return 0;
	}

	protected void gpsDecode() {

		if (nmeaSentence.startsWith("GPSD")) {
			
			String[] toks = nmeaSentence.split(",");
			int n = toks.length;
			for (int i = 1; i < n; i++) {
				char ctl = toks[i].charAt(0);
				if (ctl == 'O') {
					toks[i] = toks[i].substring(1).trim();
					String[] subtoks = toks[i].split(" ");
					// Values at index 3, 4 and 8 are read: latitude, longitude and heading in
					// degrees. A non-numeric heading throws NumberFormatException, which pollGPS
					// does not catch.
					if (subtoks.length > 9) {
						setGpsLatitude(subtoks[3]);
						setGpsLongitude(subtoks[4]);
						String orientation = subtoks[8];
						double doubleOrientation = Double.parseDouble(orientation);
						// Same eight-sector rounding as GPS; for example, 200 gives 4.44, which
						// rounds to 4, "S".
						double approx = Math.round(doubleOrientation/45.0);
						if (approx == 0.0) {
							setGpsOrientation("N");
						} else if (approx == 1.0) {
							setGpsOrientation("NE");
						} else if (approx == 2.0) {
							setGpsOrientation("E");
						} else if (approx == 3.0) {
							setGpsOrientation("SE");
						} else if (approx == 4.0) {
							setGpsOrientation("S");
						} else if (approx == 5.0) {
							setGpsOrientation("SW");
						} else if (approx == 6.0) {
							setGpsOrientation("W");
						} else if (approx == 7.0) {
							setGpsOrientation("NW");
						} else if (approx == 8.0) {
							setGpsOrientation("N");
						}
					
	
					}
				}
			}			

		}
	}

	public String getGpsLatitude() {
		return gpsLatitude;
	}

	public void setGpsLatitude(String gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}

	public String getGpsLongitude() {
		return gpsLongitude;
	}

	public void setGpsLongitude(String gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}

	public String getGpsOrientation() {
		return gpsOrientation;
	}

	public void setGpsOrientation(String gpsOrientation) {
		this.gpsOrientation = gpsOrientation;
	}

	public boolean isGpsOK() {
		return gpsOK;
	}

	public void setGpsOK(boolean gpsOK) {
		this.gpsOK = gpsOK;
	}


}
