package ice.magician;

import com.hermetica.magician.CoreGL;
import com.hermetica.magician.CoreGLU;
import com.hermetica.magician.GL;
import com.hermetica.magician.GLCapabilities;
import com.hermetica.magician.GLComponent;
import com.hermetica.magician.GLComponentFactory;
import com.hermetica.magician.GLDrawable;
import com.hermetica.magician.GLEventListener;
import com.hermetica.magician.GLU;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/** A GL-viewer-panel for GL-pilots */
public class MagicianViewer implements ComponentListener, GLEventListener, MouseMotionListener
{
    private GL gl = new CoreGL();
    private GLU glu = new CoreGLU();
    private GLComponent component;
    private boolean initialized = false;
    private MagPilot pilot;
    private double elevation = 1.0, azimuth = 1.5, distance = 100.0;
    private int lastX = -1, lastY = -1;

    /** Create a MagicianViewer for a pilot */
    public MagicianViewer(MagPilot pilot)
    {
        this.pilot = pilot;
    }

    /** Get a component-instance */
    public Component getComponent()
    {
        if (component == null)
        {
            component = GLComponentFactory.createGLComponent(500, 500);

            // Listeners
            component.addComponentListener(this);
            component.addMouseMotionListener(this);
        }

        return component;
    }

    /** A componente is hidden */
    public void componentHidden(ComponentEvent e)
    {
        if (!initialized)
            initContext();
    }

    /** A componente was moved */
    public void componentMoved(ComponentEvent e)
    {
        if (!initialized)
            initContext();
    }

    /** Component has been resized */
    public void componentResized(ComponentEvent e)
    {
        if (!initialized)
            initContext();
    }

    /** Component is now showing */
    public void componentShown(ComponentEvent e)
    {
        if (!initialized)
            initContext();
    }

    /** Init the GL-components */
    private void initContext()
    {
        System.out.println("init mag component");
        initialized = true;

        GLCapabilities caps = component.getContext().getCapabilities();
        caps.setDepthBits(16);
        caps.setPixelType(0);
        caps.setColourBits(16);
        caps.setDoubleBuffered(0);

        component.addGLEventListener(this);

        // Propagate the new capabilities to the GLComponent
        component.initialize();
    }

    /** Initialize the gl-context */
    public void initialize(GLDrawable drawable)
    {
        gl.glClearDepth(1.0);
        gl.glClearColor(0f, 0f, 0.3f, 0f); // Dark-blue
        gl.glEnable(GL.GL_DEPTH_TEST);
    }

    /**
     * Redo the viewport and the perspective gl-settings.
     */
    public void reshape(GLDrawable drawable, int x, int y, int w, int h)
    {
        gl.glViewport(drawable, x, y, w, h);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        glu.gluPerspective(60.0, (double) w / (double) h, 1.5, 2000.0);
        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /** Update the display */
    public void display(GLDrawable drawable)
    {
        if (!initialized)
            return;

        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();

        double eyeX, eyeY, eyeZ;

        // Camera position on a sphere around the origin
        eyeX = distance * Math.sin(elevation) * Math.cos(azimuth);
        eyeY = distance * Math.sin(elevation) * Math.sin(azimuth);
        eyeZ = distance * Math.cos(elevation);

        glu.gluLookAt(eyeX, eyeY, eyeZ, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0);

        // Check the pilot's zoom-state
        float sc = pilot.getZoom() / 256.0f;
        gl.glScalef(sc, sc, sc);

        // Make the pilot render himself..
        pilot.render();
    }

    /** Return the GL-instance */
    public GL getGL()
    {
        return this.gl;
    }

    /** Return the GLU (Utility) instance */
    public GLU getGLU()
    {
        return this.glu;
    }

    /** Return the current drawable */
    public GLDrawable getGLDrawable()
    {
        return this.component;
    }

    /** Rotate the camera */
    public void cameraRotate(String direction)
    {
        if (direction.equals("right"))
            azimuth += 0.2; // radiant..
        else if (direction.equals("left"))
            azimuth -= 0.2;

        if (direction.equals("up"))
            elevation -= 0.2;
        if (direction.equals("down"))
            elevation += 0.2;

        component.repaint();
    }

    /** Move the camera (forward-backward) */
    public void cameraMove(int dist)
    {
        distance += dist;

        component.repaint();
    }

    /** Mouse-move happend in the display */
    public void mouseMoved(MouseEvent e)
    {
        lastX = -1;
    }

    /** Drag happened in the display */
    public void mouseDragged(MouseEvent e)
    {
        if (lastX >= 0)
        {
            // Pan-Fish
            if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
            {
                elevation += 0.01 * (lastY - e.getY());
            }
            // Zoom/Distance
            else
                distance += (lastY - e.getY());

            azimuth += 0.01 * (lastX - e.getX());

            component.repaint();
        }
        lastX = e.getX();
        lastY = e.getY();
    }
}
