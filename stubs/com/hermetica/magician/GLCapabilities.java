// Stand-in for the Magician OpenGL binding's capabilities (no registry serves the binding).
package com.hermetica.magician;

/** What a GL context is asked to provide */
public class GLCapabilities
{
    int depthBits, pixelType, colourBits, doubleBuffered;

    public void setDepthBits(int bits)
    {
        depthBits = bits;
    }

    public void setPixelType(int type)
    {
        pixelType = type;
    }

    public void setColourBits(int bits)
    {
        colourBits = bits;
    }

    public void setDoubleBuffered(int flag)
    {
        doubleBuffered = flag;
    }
}
