// Stand-in for the browser's part (the browser can't be had here): the example that starts a pilot.
// Usage: Browser <file or URL> [script.js]
package ice.storm;

import ice.scripters.WindowObj;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URL;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class Browser
{
    public static void main(String[] args) throws Exception
    {
        URL url = new File(args[0]).exists() ? new File(args[0]).toURI().toURL() : new URL(args[0]);
        String path = url.getPath();
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();

        final Pilot pilot;
        try
        {
            pilot = (Pilot) Class.forName("ice.pilots." + extension + ".ThePilot").newInstance();
        }
        catch (ClassNotFoundException e)
        {
            System.err.println("No pilot for ." + extension + " files");
            System.exit(1);
            return;
        }

        pilot.context.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                System.out.println(e.getPropertyName() + ": " + e.getNewValue());
            }
        });

        Frame frame = new Frame(url.toExternalForm());
        frame.add(pilot.createComponent());
        frame.pack();
        frame.setVisible(true);

        pilot.parse(new ContentLoader(url));

        final ScriptDriver driver = args.length > 1 ? runScript(pilot, new FileReader(args[1]), args[1]) : null;

        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                if (driver != null)
                    driver.dispose();
                pilot.dispose();
                System.exit(0);
            }
        });
    }

    /** Join the pilot to a script through its script driver, and run the script with its window */
    public static ScriptDriver runScript(Pilot pilot, Reader script, String name) throws Exception
    {
        Constructor constructor = Class.forName("ice.magician.ECMAScriptDriver").getDeclaredConstructor();
        constructor.setAccessible(true);
        ScriptDriver driver = (ScriptDriver) constructor.newInstance();
        driver.init(pilot);

        Context cx = Context.enter();
        try
        {
            Scriptable scope = cx.initStandardObjects();
            Object window = Context.javaToJS(new WindowObj(), scope);
            driver.connect(window);
            ScriptableObject.putProperty(scope, "window", window);
            cx.evaluateReader(scope, script, name, 1, null);
        }
        finally
        {
            Context.exit();
        }
        return driver;
    }
}
