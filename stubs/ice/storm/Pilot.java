// Stand-in for the browser's pilot base class (the browser can't be had here).
package ice.storm;

import java.awt.Component;
import java.beans.PropertyChangeSupport;

/** A viewer for one kind of content, loaded by the browser */
public abstract class Pilot
{
    /** Properties the pilot reports to the browser (location, contentLoadingProgress) */
    public PropertyChangeSupport context = new PropertyChangeSupport(this);

    /** Read the content */
    public abstract void parse(ContentLoader loader);

    /** The component the browser shows */
    public abstract Component createComponent();

    /** Clean-up when the browser drops the pilot */
    public void dispose()
    {
    }

    /** A value the script's window object asks for; null for unknown keys */
    public Object getDynamicValueOnWindow(DynamicObject win, String keyname)
    {
        return null;
    }
}
