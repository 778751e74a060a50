/*
 * Writes small .asc texts to a temporary file, shows them through the pilot, and checks either the
 * vertices the GL stub recorded for a drawn frame or the message printed on System.err.
 */
package ice.pilots.asc;

import static ice.magician.Viewing.point;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hermetica.magician.CoreGL;

import ice.magician.Viewing;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThePilotTest
{
	@TempDir
	Path dir;

	private Component show(String text) throws Exception
	{
		File file = Files.write(dir.resolve("mesh.asc"), text.getBytes()).toFile();
		return Viewing.show(new ThePilot(), file);
	}

	@Test
	void drawsTheFacesAsTrianglesWithTheFileCoordinates() throws Exception
	{
		Viewing.draw(show("Named object: \"Tent\"\nTri-mesh, Vertices: 3     Faces: 1\nVertex list:\n"
				+ "Vertex 0:  X: -10.0     Y: 0.0     Z: 0.0\nVertex 1:  X: 10.0     Y: 0.5     Z: 0.0\n"
				+ "Vertex 2:  X: 0.0     Y: -8.0     Z: 15.0\nFace list:\nFace 0:    A:2 B:0 C:1 AB:1 BC:1 CA:1\n"));

		assertEquals(1, CoreGL.primitives[4]); // GL_TRIANGLES
		assertEquals(3, CoreGL.vertices.size());
		// Face 0 lists its corners as A:2 B:0 C:1, so the triangle starts at vertex 2, then vertex
		// 0, then vertex 1; parseFace skips the AB, BC and CA labels.
		assertArrayEquals(new float[] { 0, -8, 15 }, point(0));
		assertArrayEquals(new float[] { -10, 0, 0 }, point(1));
		assertArrayEquals(new float[] { 10, 0.5f, 0 }, point(2));
	}

	@Test
	void aBadNumberTakesTheErrorPath() throws Throwable
	{
		// A count that is not a number is expected to print only this one line and no other error
		// output.
		assertEquals("Error parsing ASC", Viewing.errors(() -> show("Tri-mesh, Vertices: many     Faces: 1\n")));
	}
}
