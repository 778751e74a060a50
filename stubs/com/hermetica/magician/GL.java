// Stand-in for the Magician OpenGL binding's GL interface (no registry serves the binding).
package com.hermetica.magician;

/** The OpenGL calls the viewers make, with OpenGL's own constant values */
public interface GL
{
    int GL_POINTS = 0x0000;
    int GL_TRIANGLES = 0x0004;
    int GL_TRIANGLE_STRIP = 0x0005;
    int GL_TRIANGLE_FAN = 0x0006;
    int GL_QUADS = 0x0007;
    int GL_DEPTH_BUFFER_BIT = 0x0100;
    int GL_COLOR_BUFFER_BIT = 0x4000;
    int GL_DEPTH_TEST = 0x0B71;
    int GL_PERSPECTIVE_CORRECTION_HINT = 0x0C50;
    int GL_TEXTURE_2D = 0x0DE1;
    int GL_NICEST = 0x1102;
    int GL_UNSIGNED_BYTE = 0x1401;
    int GL_MODELVIEW = 0x1700;
    int GL_PROJECTION = 0x1701;
    int GL_RGBA = 0x1908;
    int GL_DECAL = 0x2101;
    int GL_TEXTURE_ENV_MODE = 0x2200;
    int GL_TEXTURE_ENV = 0x2300;
    int GL_LINEAR = 0x2601;
    int GL_TEXTURE_MAG_FILTER = 0x2800;
    int GL_TEXTURE_MIN_FILTER = 0x2801;
    int GL_TEXTURE_WRAP_S = 0x2802;
    int GL_TEXTURE_WRAP_T = 0x2803;
    int GL_CLAMP = 0x2900;

    void glClearDepth(double depth);

    void glClearColor(float r, float g, float b, float a);

    void glClear(int mask);

    void glEnable(int cap);

    void glDisable(int cap);

    void glHint(int target, int mode);

    void glViewport(GLDrawable drawable, int x, int y, int w, int h);

    void glMatrixMode(int mode);

    void glLoadIdentity();

    void glScalef(float x, float y, float z);

    void glBegin(int mode);

    void glEnd();

    void glColor3f(float r, float g, float b);

    void glVertex3f(float x, float y, float z);

    void glTexCoord2f(float s, float t);

    void glGenTextures(int n, int[] textures);

    void glDeleteTextures(int n, int[] textures);

    void glBindTexture(int target, int texture);

    void glTexEnvi(int target, int pname, int param);

    void glTexParameteri(int target, int pname, int param);

    void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] pixels);
}
