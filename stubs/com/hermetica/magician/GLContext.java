// Stand-in for the Magician OpenGL binding's context (no registry serves the binding).
package com.hermetica.magician;

/** The GL context of a GLComponent */
public class GLContext
{
    private GLCapabilities capabilities = new GLCapabilities();

    public GLCapabilities getCapabilities()
    {
        return capabilities;
    }
}
