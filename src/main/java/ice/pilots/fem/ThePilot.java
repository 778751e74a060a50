/*
 * Reads a FEM file of fixed-width records into nodes and elements, then colors them for display. A
 * line starting with "GCOORD" or "GELMNT1" opens a record, and lines starting with two spaces
 * continue it. The record is built once the next non-continuation line arrives. After reading,
 * nodes are shaded by their y coordinate and take type indices from a sibling ".col" file. Each
 * element then derives its face colors from those types. render draws the elements, plus bare
 * points until loading ends.
 */
package ice.pilots.fem;

import com.hermetica.magician.GL;
import com.hermetica.magician.GLU;

import ice.magician.MagPilot;
import ice.storm.ContentLoader;
import ice.storm.Pilot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/** A pilot for FEM files */
public class ThePilot extends MagPilot
{
    /**
     * These codes mark the kind of record being collected; 0 means no record is open.
     */
    public final static int TYPE_GCOORD = 1;
    public final static int TYPE_GELMNT1 = 2;

    /**
     * Nodes are kept in file order, and elements refer to them by 1-based node number.
     */
    private Vector coords = new Vector(4000);
    private Vector elements = new Vector(1000);

    /**
     * Until this is set, render also draws every node as a point.
     */
    private boolean loaded = false;

    /** Parses the source */
    public void parse(ContentLoader loader)
    {
        URL url = loader.getURL();

        context.firePropertyChange("location", null, url.toExternalForm());

        // Progressmeter
        int size = 0;
        int delay = 0;

        try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream())))
        {
            String ln = null;
            int coordCount = 0, elemCount = 0;

            FemParser femParser = null;
            int type = 0;

            // After end of file the loop runs once more while a record is pending. The blank line
            // then flushes that record and sets femParser to null, which stops the loop.
            while ((ln = br.readLine()) != null || femParser != null)
            {
                if (ln == null)
                    ln = ""; // End of file: a blank line flushes the last record
                // Progress
                size += ln.length();
                if (delay <= 0)
                {
                    context.firePropertyChange("contentLoadingProgress", null, url.toExternalForm() + " " + size + " -1");
                    delay = 20;
                }
                else
                    delay--;

                // Continuation lines are dropped when no record is open, for example after an
                // ignored header.
                if (ln.startsWith("  "))
                {
                    if (femParser != null)
                        femParser.appendLine(ln);
                    continue;
                }

                // Process in single normalized elements
                if (femParser != null)
                {
                    // A record is converted only here, when a line that is not a continuation
                    // arrives.
                    switch (type)
                    {
                        case TYPE_GCOORD:
                            GCOORD coord = new GCOORD(femParser);
                            coords.addElement(coord);
                            coordCount++;
                            break;
                        case TYPE_GELMNT1:
                            GELMNT1 element = new GELMNT1(femParser, coords);
                            elements.addElement(element);
                            elemCount++;
                            break;
                    }
                }

                // Resetting here means a line that matches no header opens no record.
                type = 0;
                femParser = null;

                // GCOORD
                if (ln.startsWith("GCOORD"))
                {
                    type = TYPE_GCOORD;
                    femParser = new FemParser();
                    femParser.appendLine(ln);
                }
                // Element
                else if (ln.startsWith("GELMNT1"))
                {
                    type = TYPE_GELMNT1;
                    femParser = new FemParser();
                    femParser.appendLine(ln);
                }
                // Ignore others (e.g. ASSEMBLE)
            }
        }
        catch (Exception ex)
        {
            // A read or parse error stops reading and loses the pending record, but the nodes and
            // elements built so far still go through shading and coloring.
            System.err.println("Error parsing FEM");
        }

        // Progressmeter remove
        context.firePropertyChange("contentLoadingProgress", null, url.toExternalForm() + " " + size + " " + size);

        loaded = true;

        // ---------------------- Shade nodes depending on their height
        float minY = 10000;
        // Example: for y values from 2 to 6, fac is 0.25, so a node at y=3 gets shade 0.25.
        float maxY = -10000;
        GCOORD coord;

        for (int i = 0; i < coords.size(); i++)
        {
            coord = (GCOORD) coords.elementAt(i);
            if (coord.y > maxY)
                maxY = coord.y;
            if (coord.y < minY)
                minY = coord.y;
        }

        float fac = 1.0f / (maxY - minY);

        // When all y values are equal, fac is infinite and this guard skips the loop, so every
        // node keeps shade 0.5.
        for (int i = 0; minY != maxY && i < coords.size(); i++) // Eben: keeps the default shade
        {
            coord = (GCOORD) coords.elementAt(i);
            coord.shade = (coord.y - minY) * fac;
        }

        // Node-indicator-values (.col)

        try
        {

            String urlStr = url.toString();
            int index = urlStr.lastIndexOf('.');
            // The text after the last dot is replaced, so ".../part.fem" becomes ".../part.col".
            // With no dot at all, substring throws and the file is skipped.
            urlStr = urlStr.substring(0, index) + ".col";

            URL indicatorUrl = new URL(urlStr);

            try (BufferedReader br = new BufferedReader(new InputStreamReader(indicatorUrl.openStream())))
            {
                // The file is read as one integer line per node, in node order. Missing lines
                // leave type 0, and a non-integer line ends reading for the remaining nodes.
                for (int i = 0; i < coords.size(); i++)
                {
                    coord = (GCOORD) coords.elementAt(i); // Analog order in file

                    String ln = br.readLine();
                    if (ln != null)
                    {
                        coord.type = new Integer(ln).intValue();
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }

        // Now we know the color for each side...

        GELMNT1 element;
        for (int i = 0; i < elements.size(); i++)
        {
            element = (GELMNT1) elements.elementAt(i);
            // This has to run after the .col pass, because makeColors reads each node's type.
            element.makeColors();
        }

        getViewer().getComponent().repaint();
    }

    /** Renders the object */
    public void render()
    {
        GL gl = getViewer().getGL();
        GLU glu = getViewer().getGLU();

        GELMNT1 element;
        for (int i = 0; i < elements.size(); i++)
        {
            element = (GELMNT1) elements.elementAt(i);
            element.render(gl, glu);
        }

        // The points are colored by each node's type and current shade.
        if (!loaded)
        { // Show the points to wait..
            gl.glBegin(GL.GL_POINTS);

            GCOORD coord;
            for (int i = 0; i < coords.size(); i++)
            {
                coord = (GCOORD) coords.elementAt(i);
                coord.setColorForType(gl, coord.type);
                gl.glVertex3f(coord.x, coord.y, coord.z);
            }
            gl.glEnd();
        }
    }
}
