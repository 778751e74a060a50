package ice.magician;

import ice.storm.DynamicObject;
import ice.storm.Pilot;

import java.awt.Component;

/** A magician-pilot: Abstract class for 3D-viewer */
public abstract class MagPilot extends Pilot
{
    private MagicianViewer viewer;
    protected int zoom = 256;               // 256 = 100%

    /** Return the viewer-object */
    protected MagicianViewer getViewer()
    {
        if(viewer == null)
        {
            viewer = new MagicianViewer(this);
        }
        return viewer;
    }

    /** Create the component (viewer) */
    public Component createComponent()
    {
        return getViewer().getComponent();
    }

    /** set a zoom-value (256=100%) */
    public void setZoom(int z)
    {
        this.zoom = z;
        getViewer().getComponent().repaint();
    }

    /** get the zoom-value */
    public int getZoom()
    {
        return this.zoom;
    }

    /** rotate the camera */
    public void cameraRotate(String direction)
    {
        getViewer().cameraRotate(direction);
    }

    /** modify the camera-distance (negative or positive value) */
    public void cameraMove(int dist)
    {
        getViewer().cameraMove(dist);
    }

    /** Forwards active-data to the Window-Object */
    public Object getDynamicValueOnWindow(DynamicObject win, String keyname)
    {
        if (keyname.equals("pilot"))
        {
            return this;
        }
        else
        {
            return super.getDynamicValueOnWindow(win, keyname);
        }
    }

    /** Here the real rendering happens ! */
    public abstract void render();
}
