// Stand-in for the browser's script-object type (the browser can't be had here).
package ice.storm;

/** An object a page script can read values from */
public interface DynamicObject
{
}
