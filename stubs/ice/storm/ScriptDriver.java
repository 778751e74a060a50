// Stand-in for the browser's script-driver interface (the browser can't be had here).
package ice.storm;

/** Joins a pilot to the scripts of its page */
public interface ScriptDriver
{
    void init(Pilot p);

    void connect(Object winObj);

    void dispose();
}
