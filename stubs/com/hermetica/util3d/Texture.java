// Stand-in for the Magician util3d Texture (no registry serves it): a small working replacement.
package com.hermetica.util3d;

import com.hermetica.magician.GLDrawable;

import java.awt.Image;
import java.awt.image.PixelGrabber;

/** The pixels of an image as RGBA bytes, for glTexImage2D */
public class Texture
{
    private byte texture[];
    private int width, height;

    /** Read the image's pixels; an image that fails to load leaves the texture invalid */
    public Texture(Image image, GLDrawable drawable, int mode)
    {
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
        try
        {
            if (!grabber.grabPixels())
                return;
        }
        catch (InterruptedException e)
        {
            return;
        }
        width = grabber.getWidth();
        height = grabber.getHeight();
        int pixels[] = (int[]) grabber.getPixels();
        byte rgba[] = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++)
        {
            rgba[i * 4] = (byte) (pixels[i] >> 16);
            rgba[i * 4 + 1] = (byte) (pixels[i] >> 8);
            rgba[i * 4 + 2] = (byte) pixels[i];
            rgba[i * 4 + 3] = (byte) (pixels[i] >> 24);
        }
        texture = rgba;
    }

    /** True once the pixels are in */
    public boolean isValid()
    {
        return texture != null;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public byte[] getTexture()
    {
        return texture;
    }
}
