package ice.pilots.asc;

import com.hermetica.magician.GL;

import java.util.StringTokenizer;

/** A triangle-mesh of an ASC file */
class TriObject
{
    /** The vertices: x, y, z each */
    private float vertices[];

    /** The faces: the x, y, z of their three vertices each */
    private float faces[];

    /** Create a mesh with room for the given vertices and faces */
    public TriObject(int vertexCount, int faceCount)
    {
        vertices = new float[vertexCount * 3];
        faces = new float[faceCount * 9];
    }

    /** Parse a vertex line: index, then X, Y and Z by their labels */
    public void parseVertex(StringTokenizer st)
    {
        String token = st.nextToken();
        if (token.equalsIgnoreCase("list"))
            return; // Vertex list:

        int index = Integer.parseInt(token) * 3;

        while (st.hasMoreTokens())
        {
            String label = st.nextToken();
            String value = st.nextToken();

            if (label.equalsIgnoreCase("X"))
                vertices[index] = Float.parseFloat(value);
            else if (label.equalsIgnoreCase("Y"))
                vertices[index + 1] = Float.parseFloat(value);
            else if (label.equalsIgnoreCase("Z"))
                vertices[index + 2] = Float.parseFloat(value);
        }
    }

    /** Parse a face line: index, then the vertices A, B and C by their labels */
    public void parseFace(StringTokenizer st)
    {
        String token = st.nextToken();
        if (token.equalsIgnoreCase("list"))
            return; // Face list:

        int index = Integer.parseInt(token) * 9;

        while (st.hasMoreTokens())
        {
            String label = st.nextToken();
            String value = st.nextToken();

            int corner = label.equalsIgnoreCase("A") ? 0 : label.equalsIgnoreCase("B") ? 1 : label.equalsIgnoreCase("C") ? 2 : -1;
            if (corner >= 0)
            {
                // Take the vertex' coordinates (the vertex list comes first)
                int v = Integer.parseInt(value) * 3;
                faces[index + corner * 3] = vertices[v];
                faces[index + corner * 3 + 1] = vertices[v + 1];
                faces[index + corner * 3 + 2] = vertices[v + 2];
            }
        }
    }

    /** Draw every face as a triangle */
    public void render(GL gl)
    {
        for (int i = 0; i < faces.length; i += 9)
        {
            gl.glBegin(GL.GL_TRIANGLES);
            gl.glVertex3f(faces[i], faces[i + 1], faces[i + 2]);
            gl.glVertex3f(faces[i + 3], faces[i + 4], faces[i + 5]);
            gl.glVertex3f(faces[i + 6], faces[i + 7], faces[i + 8]);
            gl.glEnd();
        }
    }
}
