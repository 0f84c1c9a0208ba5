/*
 * Fills the shared signVector list, has xml_2.writeToFile write it, then parses xmlOutput.xml back
 * with JDOM. It checks the children of RoadSigns under the Start root.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

import signs.sign;
import signs.signVector;

public class xml_2Test
{
    private static Element roadSigns() throws Exception
    {
        Element start = new SAXBuilder().build(new File("xmlOutput.xml")).getRootElement();
        assertEquals("Start", start.getName());
        return start.getChild("RoadSigns");
    }

    /**
     * Joins the sign's child elements as name=text pairs, separated by spaces, in document order.
     */
    private static String children(Object sign)
    {
        StringBuilder text = new StringBuilder();
        for (Object child : ((Element) sign).getChildren())
            text.append(((Element) child).getName()).append('=').append(((Element) child).getText()).append(' ');
        return text.toString().trim();
    }

    @Test
    public void writesEverySignOfTheSharedList() throws Exception
    {
        // Replacing the shared list first keeps signs added elsewhere out of the file.
        signVector.setSignVect(new Vector<>());
        sign stop = new sign();
        stop.sign("stop", 48.1, 11.5, "N", 1);
        sign limit = new sign();
        limit.sign("speedlimit", 48.2, 11.6, "NW", "N", "NE", 2, 50);
        signVector.getSignVect().add(stop);
        signVector.getSignVect().add(limit);
        xml_2.writeToFile();

        List<?> signs = roadSigns().getChildren();
        assertEquals(2, signs.size());
        // The five-argument form yields type, lat, lon, heading and priority.
        assertEquals("type=stop lat=48.1 lon=11.5 heading=N priority=1", children(signs.get(0)));
        // The eight-argument form takes NW, N and NE, yet only one heading element appears,
        // holding N, the second of them. The speed limit of 50 follows the priority.
        assertEquals("type=speedlimit lat=48.2 lon=11.6 heading=N priority=2 speedlimit=50", children(signs.get(1)));
    }

    @Test
    public void emptyListWritesEmptyRoadSigns() throws Exception
    {
        signVector.setSignVect(new Vector<>());
        xml_2.writeToFile();
        // An empty list still yields a RoadSigns element, only with no children.
        assertTrue(roadSigns().getChildren().isEmpty());
    }
}
