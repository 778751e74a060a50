/*
 * Reads one animation frame: three scale and three translate floats, a 16-byte name, then
 * vertexCount packed vertices. The renderer positions each vertex at translate + scale * byte on
 * each axis.
 */
package ice.pilots.md2;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class AliasFrame
{
    float scale[] = new float[3];
    float translate[] = new float[3];
    byte name[];
    Vertex vertices[];
    int vertexCount;
    
    AliasFrame(DataInputStream dis, int vertexCount, int frameNum)
            throws IOException 
    {
        this.vertexCount = vertexCount;
        for (int i = 0; i < 3; ++i)
            scale[i] = Model.readFloat(dis);

        for (int i = 0; i < 3; ++i)
            translate[i] = Model.readFloat(dis);

        name = new byte[16];
        dis.readFully(name);
        // A negative count is rejected, while zero gives an empty vertex array.
        if (vertexCount < 0)
            throw new IOException("Bad MD2 vertex count");
        List vertexList = new ArrayList();
        for (int i = 0; i < vertexCount; ++i)
            vertexList.add(new Vertex(dis));
        vertices = (Vertex[]) vertexList.toArray(new Vertex[vertexList.size()]);
    }
}
