// Stand-in for the browser's content loader (the browser can't be had here).
package ice.storm;

import java.net.URL;

/** Hands the content's URL to a pilot */
public class ContentLoader
{
    private URL url;

    public ContentLoader(URL url)
    {
        this.url = url;
    }

    public URL getURL()
    {
        return url;
    }
}
