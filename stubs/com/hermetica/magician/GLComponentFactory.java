// Stand-in for the Magician OpenGL binding's component factory (no registry serves the binding).
package com.hermetica.magician;

import java.awt.Dimension;

public class GLComponentFactory
{
    /** A GLComponent of the given preferred size */
    public static GLComponent createGLComponent(int width, int height)
    {
        GLComponent component = new GLComponent();
        component.setPreferredSize(new Dimension(width, height));
        return component;
    }
}
