// Stand-in for the Magician OpenGL binding's GLU interface (no registry serves the binding).
package com.hermetica.magician;

/** The GL utility calls the viewer makes */
public interface GLU
{
    void gluPerspective(double fovy, double aspect, double zNear, double zFar);

    void gluLookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ, double upX, double upY, double upZ);
}
