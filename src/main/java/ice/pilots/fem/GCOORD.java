package ice.pilots.fem;

import com.hermetica.magician.GL;

 class GCOORD
{
    /** Table with fixed colors (RGB), 16 entries */
    private static float COLOR_TABLE[] =
    { 1, 1, 1, // White
            1, 0, 0, // Red
            0, 1, 0, // Green
            0, 0.3f, 1, // Blue
            1, 1, 0, // Yellow
            1, 0, 1, // Magenta
            0, 1, 1, // Cyan
            0.5f, 1f, 0.5f,
            0.5f, 0.5f, 1f,
            1f, 1f, 0.5f,
            1f, 0.5f, 1f,
            0.5f, 1f, 1f,
            0.5f, 0.7f, 0.5f,
            0.5f, 0.5f, 0.7f,
            0.7f, 1f, 0.5f,
            1f, 0.5f, 0.7f
    };

    /** The node id of the coordinate */
    int nodeId;

    /** The coordinates */
    float x, y, z;

    /** Node-shading-value 0-1 */
    float shade = 0.5f;

    /** Node type */
    int type;
    public final static int TYPE_EDGE = -1;

    /** Create a new GCOORD-type and parse the arguments */
    public GCOORD(FemParser fp)
    {
        fp.nextToken(); // GCOORD..

        nodeId = fp.nextTokenInt();
        x = fp.nextTokenFloat() * 0.1f; // Scale /10 !!
        y = fp.nextTokenFloat() * 0.1f;
        z = fp.nextTokenFloat() * 0.1f;
    }

    /** Set the color for the given type */
    public void setColorForType(GL gl, int type)
    {
        if (type < 0)
            type = 0;

        int t = type & 0x0f;

        gl.glColor3f(COLOR_TABLE[t * 3] * shade, COLOR_TABLE[t * 3 + 1] * shade, COLOR_TABLE[t * 3 + 2] * shade);
    }
}
