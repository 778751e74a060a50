/*
 * Reads one texture coordinate pair as two little-endian unsigned 16-bit values.
 */
package ice.pilots.md2;

import java.io.DataInputStream;
import java.io.IOException;

class TexCoord
{
    int s;
    int t;
    
    TexCoord(DataInputStream dis) throws IOException
    {
        s = Model.readShort(dis);
        t = Model.readShort(dis);
    }
}
