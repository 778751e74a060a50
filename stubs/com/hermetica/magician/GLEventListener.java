// Stand-in for the Magician OpenGL binding's listener (no registry serves the binding).
package com.hermetica.magician;

/** Called by a GLComponent to set up, resize and draw */
public interface GLEventListener
{
    void initialize(GLDrawable drawable);

    void reshape(GLDrawable drawable, int x, int y, int w, int h);

    void display(GLDrawable drawable);
}
