// Stand-in for the Magician OpenGL binding's GLU (no registry serves the binding): it keeps the eye.
package com.hermetica.magician;

public class CoreGLU implements GLU
{
    public void gluPerspective(double fovy, double aspect, double zNear, double zFar)
    {
    }

    public void gluLookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ, double upX, double upY, double upZ)
    {
        CoreGL.eye = new double[] { eyeX, eyeY, eyeZ };
    }
}
