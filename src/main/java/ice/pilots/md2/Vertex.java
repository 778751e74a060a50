/*
 * Reads one packed vertex as four unsigned bytes, so each coordinate is 0 to 255.
 */
package ice.pilots.md2;

import java.io.DataInputStream;
import java.io.IOException;

class Vertex
{
    int x;
    int y;
    int z;
    int normalIndex;
    
    Vertex(DataInputStream dis) throws IOException
    {
        x = dis.readUnsignedByte();
        y = dis.readUnsignedByte();
        z = dis.readUnsignedByte();
        normalIndex = dis.readUnsignedByte();
    }
}
