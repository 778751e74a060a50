// Stand-in for the browser's script window object (the browser can't be had here).
package ice.scripters;

import ice.storm.DynamicObject;
import ice.storm.Pilot;

/** The "window" of a page script */
public class WindowObj implements DynamicObject
{
    private Pilot pilot;

    /** Set the pilot that answers for this window */
    public void actualSetPilot(Pilot p)
    {
        pilot = p;
    }

    /** A value of the window, e.g. "pilot", as its pilot gives it */
    public Object getDynamicValue(String name)
    {
        return pilot.getDynamicValueOnWindow(this, name);
    }
}
