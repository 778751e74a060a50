package ice.pilots.fem;

import static ice.magician.Viewing.colour;
import static ice.magician.Viewing.point;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hermetica.magician.CoreGL;

import ice.magician.Viewing;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThePilotTest
{
	@TempDir
	Path dir;

	/** Fixed-width fields: the keyword in 9 columns, then 16 columns each */
	private static String line(Object... fields)
	{
		return String.format("%-9s%16s%16s%16s%16s\n", fields);
	}

	/** Four nodes of a square at the given heights (in tenths), one type-28 element on them */
	private static String fem(int y1, int y2, int y3, int y4)
	{
		return line("GCOORD", 1, 0, y1, 0) + line("GCOORD", 2, 100, y2, 0) + line("GCOORD", 3, 100, y3, 100)
				+ line("GCOORD", 4, 0, y4, 100) + line("GELMNT1", 1, 1, 28, 0) + line("", 1, 0, 2, 0)
				+ line("", 3, 0, 4, 0) + "END\n";
	}

	/** Four nodes at heights 0, 10, 20 and 10, one type-28 element on them, drawn */
	private void draw(boolean withColours) throws Exception
	{
		File file = Files.write(dir.resolve("plate.fem"), fem(0, 100, 200, 100).getBytes()).toFile();
		if (withColours)
			Files.write(dir.resolve("plate.col"), "1\n0\n0\n4\n".getBytes());
		Viewing.draw(Viewing.show(new ThePilot(), file));

		assertEquals(1, CoreGL.primitives[7]); // GL_QUADS
		assertEquals(4, CoreGL.vertices.size());
		assertArrayEquals(new float[] { 10, 20, 10 }, point(2));
	}

	@Test
	void drawsTheQuadInTheColColoursShadedByHeight() throws Exception
	{
		draw(true);
		// The face takes the last node's .col colour (4, yellow), each node shaded by its height
		assertArrayEquals(new float[] { 0, 0, 0 }, colour(0));
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0 }, colour(1));
		assertArrayEquals(new float[] { 1, 1, 0 }, colour(2));
	}

	@Test
	void drawsAFlatModelInTheColColours() throws Exception
	{
		File file = Files.write(dir.resolve("flat.fem"), fem(0, 0, 0, 0).getBytes()).toFile();
		Files.write(dir.resolve("flat.col"), "0\n0\n0\n1\n".getBytes());
		Viewing.draw(Viewing.show(new ThePilot(), file));
		assertArrayEquals(new float[] { 0.5f, 0, 0 }, colour(0)); // red at the default shade
	}

	@Test
	void drawsWithoutAColFile() throws Exception
	{
		draw(false);
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.5f }, colour(1));
	}
}
