/*
 * Shows an empty .asc file through a pilot, moves the camera by pilot calls, mouse drags or a
 * script, then draws a frame and checks the eye and scale that the GL stubs kept.
 */
package ice.magician;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hermetica.magician.CoreGL;

import ice.pilots.asc.ThePilot;
import ice.scripters.WindowObj;
import ice.storm.Browser;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mozilla.javascript.Context;

class MagicianViewerTest
{
	@TempDir
	Path dir;

	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh pilot.
	 */
	private ThePilot pilot = new ThePilot();

	private Component show() throws Exception
	{
		File file = Files.write(dir.resolve("empty.asc"), new byte[0]).toFile();
		return Viewing.show(pilot, file);
	}

	/** Draw a frame and check its eye, on a sphere of the given distance, elevation and azimuth */
	private static void assertEye(Component c, double distance, double elevation, double azimuth)
	{
		Viewing.draw(c);
		// The eye lies on a sphere, with elevation measured from the z axis and azimuth in the x-y
		// plane; for example, distance 100 and elevation 0 give (0, 0, 100).
		assertArrayEquals(new double[] { distance * Math.sin(elevation) * Math.cos(azimuth),
				distance * Math.sin(elevation) * Math.sin(azimuth), distance * Math.cos(elevation) }, CoreGL.eye, 1e-9);
	}

	private static void drag(Component c, int modifiers, int y)
	{
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, modifiers, 0, y, 0, false));
	}

	@Test
	void cameraCallsAndMouseDragsMoveTheNextFrame() throws Exception
	{
		Component c = show();
		assertEye(c, 100, 1.0, 1.5);

		// Zoom 512 is expected to give scale 2, each turn lowers its angle by 0.2, and the move
		// adds 50 to the distance.
		pilot.setZoom(512);
		pilot.cameraRotate("left");
		pilot.cameraRotate("up");
		pilot.cameraMove(50);
		assertEye(c, 150, 0.8, 1.3);
		assertEquals(2.0f, CoreGL.scale);

		// A drag changes the distance, with the right button the elevation; the first event only marks the start
		drag(c, InputEvent.BUTTON1_MASK, 20);
		// Dragging up 10 pixels with the left button is expected to add 10 to the distance, 150 to
		// 160.
		drag(c, InputEvent.BUTTON1_MASK, 10);
		// This event has to end the first drag: otherwise the right-button move from y 10 to 0
		// would undo the later change and leave the elevation at 0.8.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, 0, 0, 0, false));
		drag(c, InputEvent.BUTTON3_MASK, 0);
		drag(c, InputEvent.BUTTON3_MASK, 10);
		assertEye(c, 160, 0.7, 1.3);
	}

	@Test
	void aScriptZoomsThePilot() throws Exception
	{
		Component c = show();
		// The script reaches the pilot only through the window's getDynamicValue, so the changed
		// scale also shows that the connected window answers "pilot" with this pilot.
		Browser.runScript(pilot, new StringReader("window.getDynamicValue('pilot').setZoom(512)"), "zoom.js");
		Viewing.draw(c);
		assertEquals(2.0f, CoreGL.scale);
	}

	@Test
	void connectTellsOfAnObjectThatIsNotAWindow() throws Throwable
	{
		ECMAScriptDriver driver = new ECMAScriptDriver();
		driver.init(pilot);
		assertEquals("SCR_DR: Unknown window-object for script-driver..", Viewing.errors(() -> driver.connect(new WindowObj())));
		Context cx = Context.enter();
		try
		{
			Object wrapped = Context.javaToJS(new Object(), cx.initStandardObjects());
			assertEquals("SCR_DR: Unknown window-object for script-driver..", Viewing.errors(() -> driver.connect(wrapped)));
		}
		finally
		{
			Context.exit();
		}
	}
}
