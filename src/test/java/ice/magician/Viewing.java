package ice.magician;

import com.hermetica.magician.CoreGL;

import ice.storm.ContentLoader;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.function.Executable;

/** Test helper: joins a pilot to its component as the browser does, and draws frames through it */
public class Viewing
{
	/** Show the pilot's component, then let the pilot parse the file */
	public static Component show(MagPilot pilot, File file) throws Exception
	{
		Component component = pilot.createComponent();
		component.dispatchEvent(new ComponentEvent(component, ComponentEvent.COMPONENT_SHOWN));
		pilot.parse(new ContentLoader(file.toURI().toURL()));
		return component;
	}

	/** Draw one frame */
	public static void draw(Component component)
	{
		component.paint(null);
	}

	/** x, y, z of the frame's i-th vertex */
	public static float[] point(int i)
	{
		return Arrays.copyOfRange((float[]) CoreGL.vertices.elementAt(i), 0, 3);
	}

	/** r, g, b of the frame's i-th vertex */
	public static float[] colour(int i)
	{
		return Arrays.copyOfRange((float[]) CoreGL.vertices.elementAt(i), 3, 6);
	}

	/** What the action prints on System.err */
	public static String errors(Executable action) throws Throwable
	{
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true));
		try
		{
			action.execute();
		}
		finally
		{
			System.setErr(old);
		}
		return err.toString().trim();
	}
}
