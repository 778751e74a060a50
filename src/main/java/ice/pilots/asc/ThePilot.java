/*
 * Loads a text triangle-mesh file and draws it through the shared viewer. Each "Tri-mesh" line
 * starts a new TriObject sized by its vertex and face counts. Later Vertex and Face lines go to
 * the most recently started object. render then draws every stored object with the viewer's GL
 * context, in file order.
 */
package ice.pilots.asc;

import ice.magician.MagPilot;
import ice.storm.ContentLoader;
import ice.storm.Pilot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/** A pilot for ASC meshes */
public class ThePilot extends MagPilot
{
    /**
     * Holds TriObject entries in the order their headers appear, and render draws them in that
     * same order.
     */
    private Vector triObjects = new Vector();

    /** Parses the ASC content */
    public void parse(ContentLoader loader)
    {
        try
        {
            URL url = loader.getURL();

            // The location is announced before any content is read, so it is sent even when
            // opening the stream fails.
            context.firePropertyChange("location", null, url.toExternalForm());

            try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream())))
            {
                String line;
                TriObject tro = null;

                while ((line = br.readLine()) != null)
                {
                    // Spaces, tabs, commas, semicolons and colons all separate tokens, so
                    // "Tri-mesh Vertices: 8 Faces: 12" yields Tri-mesh, Vertices, 8, Faces, 12.
                    StringTokenizer st = new StringTokenizer(line, " \n\r\t,;:");
                    if (st.hasMoreTokens())
                    {
                        String type = st.nextToken();

                        if (type.equalsIgnoreCase("Tri-mesh"))
                        {
                            // The label tokens are skipped by position only, so a header whose
                            // count is not in the third or fifth place makes parseInt throw.
                            st.nextToken(); // Vertices
                            int v = Integer.parseInt(st.nextToken());

                            st.nextToken(); // Faces
                            int f = Integer.parseInt(st.nextToken());

                            tro = new TriObject(v, f);
                            triObjects.addElement(tro);
                        }
                        else if (type.equalsIgnoreCase("Vertex"))
                        {
                            // Vertex and Face lines that come before the first Tri-mesh header are
                            // dropped.
                            if (tro != null)
                                tro.parseVertex(st);
                        }
                        else if (type.equalsIgnoreCase("Face"))
                        {
                            if (tro != null)
                                tro.parseFace(st);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure ends parsing for the rest of the file, but objects already added stay in
            // the list and are still rendered.
            System.err.println("Error parsing ASC");
        }
        System.out.println("ASC parsing done");
        // The repaint runs even after an error, so a partial mesh is shown.
        getViewer().getComponent().repaint();
    }

    /** Renders the object */
    public void render()
    {
        int s = triObjects.size();
        TriObject tro;

        for (int i = 0; i < s; ++i)
        {
            tro = (TriObject) triObjects.elementAt(i);

            tro.render(getViewer().getGL());
        }
    }
}
