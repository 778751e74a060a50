// Stand-in for the Magician OpenGL binding's GL (no registry serves the binding).
// It rasterises nothing; it keeps the figures of the frame being drawn, for the frame line and the tests.
package com.hermetica.magician;

import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

public class CoreGL implements GL
{
    private static final String MODE_NAMES[] =
    { "POINTS", "LINES", "LINE_LOOP", "LINE_STRIP", "TRIANGLES", "TRIANGLE_STRIP", "TRIANGLE_FAN", "QUADS" };

    /** The eye last given to gluLookAt */
    public static double eye[] = new double[3];

    /** The scale last given to glScalef */
    public static float scale = 1;

    /** glBegin/glEnd pairs of this frame, counted by mode */
    public static int primitives[] = new int[MODE_NAMES.length];

    /** Vertices of this frame: x, y, z and the colour r, g, b current at each */
    public static Vector vertices = new Vector();

    /** Size of the uploaded texture, 0 when there is none */
    public static int textureWidth, textureHeight;

    private static float colour[] = { 1, 1, 1 };
    private int mode;

    /** One line of this frame's figures */
    public static String frameLine()
    {
        StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "frame: eye (%.1f, %.1f, %.1f) scale %s", eye[0], eye[1], eye[2], scale));
        for (int m = 0; m < primitives.length; m++)
        {
            if (primitives[m] > 0)
                line.append(", " + primitives[m] + " " + MODE_NAMES[m]);
        }
        HashSet colours = new HashSet();
        for (int i = 0; i < vertices.size(); i++)
        {
            float v[] = (float[]) vertices.elementAt(i);
            colours.add(v[3] + " " + v[4] + " " + v[5]);
        }
        line.append(", " + vertices.size() + " vertices, " + colours.size() + (colours.size() == 1 ? " colour" : " colours"));
        if (textureWidth > 0)
            line.append(", texture " + textureWidth + "x" + textureHeight);
        return line.toString();
    }

    /** Clearing starts a new frame */
    public void glClear(int mask)
    {
        primitives = new int[MODE_NAMES.length];
        vertices = new Vector();
    }

    public void glScalef(float x, float y, float z)
    {
        scale = x;
    }

    public void glBegin(int mode)
    {
        this.mode = mode;
    }

    public void glEnd()
    {
        primitives[mode]++;
    }

    public void glColor3f(float r, float g, float b)
    {
        colour = new float[] { r, g, b };
    }

    public void glVertex3f(float x, float y, float z)
    {
        vertices.addElement(new float[] { x, y, z, colour[0], colour[1], colour[2] });
    }

    public void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] pixels)
    {
        textureWidth = width;
        textureHeight = height;
    }

    public void glDeleteTextures(int n, int[] textures)
    {
        textureWidth = textureHeight = 0;
    }

    public void glGenTextures(int n, int[] textures)
    {
        for (int i = 0; i < n; i++)
            textures[i] = i + 1;
    }

    public void glClearDepth(double depth)
    {
    }

    public void glClearColor(float r, float g, float b, float a)
    {
    }

    public void glEnable(int cap)
    {
    }

    public void glDisable(int cap)
    {
    }

    public void glHint(int target, int mode)
    {
    }

    public void glViewport(GLDrawable drawable, int x, int y, int w, int h)
    {
    }

    public void glMatrixMode(int mode)
    {
    }

    public void glLoadIdentity()
    {
    }

    public void glTexCoord2f(float s, float t)
    {
    }

    public void glBindTexture(int target, int texture)
    {
    }

    public void glTexEnvi(int target, int pname, int param)
    {
    }

    public void glTexParameteri(int target, int pname, int param)
    {
    }
}
