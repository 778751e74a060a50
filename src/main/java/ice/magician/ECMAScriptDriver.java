/*
 * Connects a script's window object to the MagPilot given at init. The window arrives wrapped as a
 * Rhino NativeJavaObject and is unwrapped to reach a WindowObj, which then receives the pilot. Any
 * other input only prints an error line.
 */
package ice.magician;

import ice.scripters.WindowObj;
import ice.storm.Pilot;
import ice.storm.ScriptDriver;

import org.mozilla.javascript.NativeJavaObject;

/** ECMAScript-script-driver-expansion (SCR_DR) */
class ECMAScriptDriver implements ScriptDriver
{
    MagPilot pilot;

    /** Pilot (called by its management) */
    public void init(Pilot p)
    {
        // The cast means that init fails with a ClassCastException unless the pilot is a MagPilot.
        pilot = (MagPilot) p;
    }

    /** Window-Object is given from Script */
    public void connect(Object winObj)
    {
        if (winObj instanceof NativeJavaObject)
        {
            NativeJavaObject njo = (NativeJavaObject) winObj;
            // unwrap returns the Java object held inside the Rhino wrapper, and only that object
            // is checked for the WindowObj type.
            Object unwrap = njo.unwrap();

            if (unwrap instanceof WindowObj)
            {
                WindowObj wd = (WindowObj) unwrap;
                wd.actualSetPilot(pilot);
            }
            else
            {
                System.err.println("SCR_DR: Unknown window-object for script-driver..");
            }
        }
        else
        {
            System.err.println("SCR_DR: Unknown window-object for script-driver..");
        }
    }

    /** Clean-up (action by the Pilot-Management) */
    public void dispose()
    {
        // After dispose, a later connect hands null to actualSetPilot.
        pilot = null;
    }
}
