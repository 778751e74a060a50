// Stand-in for the Magician OpenGL binding's component (no registry serves the binding).
// It rasterises nothing: each paint runs the listeners' display and prints the frame's figures.
package com.hermetica.magician;

import java.awt.Canvas;
import java.awt.Graphics;
import java.util.Vector;

public class GLComponent extends Canvas implements GLDrawable
{
    private Vector listeners = new Vector();
    private GLContext context = new GLContext();

    public void addGLEventListener(GLEventListener listener)
    {
        listeners.addElement(listener);
    }

    public GLContext getContext()
    {
        return context;
    }

    /** Set up each listener, then give it the component's size */
    public void initialize()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            GLEventListener listener = (GLEventListener) listeners.elementAt(i);
            listener.initialize(this);
            listener.reshape(this, 0, 0, getWidth(), getHeight());
        }
    }

    /** Draw a frame through the listeners */
    public void paint(Graphics g)
    {
        if (listeners.isEmpty())
            return;

        for (int i = 0; i < listeners.size(); i++)
            ((GLEventListener) listeners.elementAt(i)).display(this);

        System.out.println(CoreGL.frameLine());
    }
}
