/*
 * Reads one triangle: three vertex indices then three texture-coordinate indices, each a
 * little-endian unsigned 16-bit value.
 */
package ice.pilots.md2;

import java.io.DataInputStream;
import java.io.IOException;

class Triangle
{
    int vertexIndices[] = new int[3];
    int texIndices[] = new int[3];
    
    Triangle(DataInputStream dis) throws IOException
    {
        for (int i = 0; i < 3; ++i)
            vertexIndices[i] = Model.readShort(dis);

        for (int i = 0; i < 3; ++i)
            texIndices[i] = Model.readShort(dis);
    }
}
