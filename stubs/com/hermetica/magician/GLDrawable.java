// Stand-in for the Magician OpenGL binding's drawable type (no registry serves the binding).
package com.hermetica.magician;

/** Something GL draws into */
public interface GLDrawable
{
}
