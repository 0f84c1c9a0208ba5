/*
 * Builds a JDOM tree from the shared sign list held by signVector and pretty-prints it to
 * xmlOutput.xml in the working directory. Each sign becomes one sign element whose children follow
 * a fixed order, and only speed limit signs get an extra speedlimit child.
 */
package xml;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import signs.sign;
import signs.signVector;

public class xml_2 {

	
	/**
	 * Writes every sign from signVector as a child of Start/RoadSigns and saves the tree to
	 * xmlOutput.xml. An empty vector still writes an empty RoadSigns element. Returns false when
	 * the file could not be written.
	 */
	public static boolean writeToFile(){
		
		Element Start = new Element("Start");
		Document myDocument = new Document(Start);
		Element RoadSigns = new Element("RoadSigns");
		Start.addContent(RoadSigns);
	
		Vector<sign> vsign = signVector.getSignVect();
		Enumeration<sign> en = vsign.elements();
		while(en.hasMoreElements()){
			Element sign = new Element("sign");
			sign s = en.nextElement();
			Element type = new Element("type");
			type.addContent(s.getType());
			Element speedlimit = null;
			if(s.getType().equals("speedlimit")){
				speedlimit = new Element("speedlimit");
				speedlimit.addContent(String.valueOf(s.getSpeedlimit()));
			}
			Element lat = new Element("lat");
			lat.addContent(String.valueOf(s.getLat()));
			Element lon = new Element("lon");
			lon.addContent(String.valueOf(s.getLon()));
			Element heading = new Element("heading");
			heading.addContent(String.valueOf(s.getHeading()));
			Element priority = new Element("priority");
			priority.addContent(String.valueOf(s.getPriority()));
			// The order here is type, lat, lon, heading, priority, so speedlimit, when present,
			// always comes last.
			sign.addContent(type);sign.addContent(lat);sign.addContent(lon);sign.addContent(heading);sign.addContent(priority);
			if(s.getType().equals("speedlimit")){sign.addContent(speedlimit);}
			RoadSigns.addContent(sign);
					
		}
		
		// FileWriter without append replaces any existing xmlOutput.xml, and try-with-resources
		// closes it whether output succeeds or throws.
		try(FileWriter writer = new FileWriter("xmlOutput.xml")){
			Format f = Format.getPrettyFormat();
			XMLOutputter outputter = new XMLOutputter(f);
			outputter.output(myDocument, writer);
		}catch(IOException e){e.printStackTrace(); return false;}
		return true;
		}
	
}
