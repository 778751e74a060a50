package ice.pilots.fem;

import com.hermetica.magician.GL;
import com.hermetica.magician.GLU;

import java.util.Vector;

 class GELMNT1
{
    /** Element type */
    private int type;

    private int nodeNumbers[];
    private int localNodeOrder[];
    private int faceColors[];

    private Vector coords;

    // ======================================= TEMPLATES for Element-types
    private static final int TEMPLATE_37[] =
    { 4, 1, 11, 14, 1, 7, 7, 11, 4, 14, 9, 9, 4, 9, 7, 1, 14, 11, 7, 9 };

    private static final int TEMPLATE_36[] =
    { 6, 1, 12, 17, 4, 15, 9, 9, 1, 9, 9, 12, 6, 17, 15, 4, 6, 4, 9, 1, 17, 12, 9, 15 };

    // SOLID !
    private static final int TEMPLATE_20[] =
    { 7, 1, 13, 19, 5, 17, 15, 3, 1, 3, 15, 13, 7, 19, 17, 5, 7, 5, 3, 1, 19, 13, 15, 17 };

    // WDB
    private static final int TEMPLATE_28[] =
    { 1, 3, 5, 7 };

    /** Create the real-vertex-vector */
    public GELMNT1(FemParser femParser, Vector vc)
    {
        coords = vc;

        femParser.nextToken(); // GELMNT1
        femParser.nextToken(); // etype
        femParser.nextToken(); // group-id

        type = femParser.nextTokenInt(); // Type
        femParser.nextToken(); // node0

        switch (type)
        {
            case 37: // Shape (Pyramide) needs 15 points: (20 points!)
                parseType37(femParser);
                break;
            case 36: // Volume Wedge (needs 18 points)
                parseType36(femParser);
                break;
            case 28: // Faces (WDB)
                parseType28(femParser);
                break;
            case 20: // SOLID
                parse20(femParser);
                break;
        }
    }

    /** Reads the nodes depending on the element-type */
    private void readNodes(FemParser femParser, int len)
    {
        // Create the faceColor-vector
        faceColors = new int[localNodeOrder.length / 4];

        int tmpLen = len;
        if ((tmpLen % 4) > 0) // NodeLines are in groups of 4
            tmpLen = ((len + 3) / 4) * 4;

        nodeNumbers = new int[tmpLen];

        int rounds = tmpLen / 4;
        int index = 0;
        for (int i = 0; i < rounds; i++)
        {
            femParser.nextToken();
            nodeNumbers[index++] = femParser.nextTokenInt();
            nodeNumbers[index++] = femParser.nextTokenInt();
            nodeNumbers[index++] = femParser.nextTokenInt();
            nodeNumbers[index++] = femParser.nextTokenInt();
        }
    }

    /** Determine the color to use for the faces */
    public void makeColors()
    {
        GCOORD coord;
        int indicatorIndex;

        // Unknown element types have no template
        if (localNodeOrder == null)
            return;

        // Faces
        for (int i = 0; i < localNodeOrder.length; i++)
        {
            indicatorIndex = nodeNumbers[localNodeOrder[i] - 1] - 1; // index
                                                                        // indicator

            coord = (GCOORD) coords.elementAt(indicatorIndex);
            if (coord.type >= 0)
            {
                faceColors[i / 4] = coord.type;
            }
        }
    }

    /**
     * Renders the object Nodes need to be defined before (e.g. for 20 nodes: STATIC final int template[] => {7,0,...}
     */
    public void render(GL gl, GLU glu)
    {
        if (localNodeOrder != null)
            drawElement(gl);
    }

    /** Draw the facecolors */
    private void drawElement(GL gl)
    {
        // Attention: Nodeindizes start by 1 !
        GCOORD coord;

        int len = localNodeOrder.length;
        gl.glBegin(GL.GL_QUADS);

        for (int i = 0; i < len; i++)
        {
            coord = (GCOORD) coords.elementAt(nodeNumbers[localNodeOrder[i] - 1] - 1); // We start by 0 !
            coord.setColorForType(gl, faceColors[i / 4]);
            gl.glVertex3f(coord.x, coord.y, coord.z);
        }
        gl.glEnd();
    }

    /** Parse element type 37 (shape) 15(+5) points	*/
    private void parseType37(FemParser femParser)
    {
        localNodeOrder = TEMPLATE_37; // 15 points -> 20 (template)
        readNodes(femParser, 15);
    }

    /** Parse element type 36 volume wedge 18 points */
    private void parseType36(FemParser femParser)
    {
        localNodeOrder = TEMPLATE_36; // 18
        readNodes(femParser, 18);
    }

    /** Parse element type 28 Faces WDB	8 Points */
    private void parseType28(FemParser femParser)
    {
        localNodeOrder = TEMPLATE_28;
        readNodes(femParser, 8); // 8 Points
    }

    /** Parse element type 20 SOLID 20 Points */
    public void parse20(FemParser femParser)
    {
        localNodeOrder = TEMPLATE_20;
        readNodes(femParser, 20); // 20 Points
    }
}
