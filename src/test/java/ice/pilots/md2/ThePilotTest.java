package ice.pilots.md2;

import static ice.magician.Viewing.point;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hermetica.magician.CoreGL;

import ice.magician.Viewing;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThePilotTest
{
	@TempDir
	Path dir;

	/** Draw a model of three vertices, one frame and a strip and a fan over them, with an 8x4 skin */
	private void draw(int version, int lastIndex) throws Exception
	{
		ByteBuffer b = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		// Header: ident, version, skin size, frame size, then the counts and the unread offsets
		b.putInt(0x32504449).putInt(version).putInt(8).putInt(4).putInt(52).putInt(0).putInt(3).putInt(0).putInt(0);
		b.putInt(21).putInt(1).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
		// Frame: scale, translate, name, vertices of 4 bytes
		b.putFloat(0.5f).putFloat(1).putFloat(2).putFloat(-10).putFloat(0).putFloat(0).put(new byte[16]);
		b.put(new byte[] { 40, 0, 0, 0, 0, 3, 0, 0, 0, 0, 5, 0 });
		// GL commands: a strip of 3 and a fan of 3 (s, t, vertex index), then the end
		b.putInt(3).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(1).putInt(0).putInt(0).putInt(2);
		b.putInt(-3).putInt(0).putInt(0).putInt(2).putInt(0).putInt(0).putInt(1).putInt(0).putInt(0).putInt(lastIndex);
		b.putInt(0);
		File file = Files.write(dir.resolve("model.md2"), Arrays.copyOf(b.array(), b.position())).toFile();
		ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_BYTE_INDEXED), "gif", dir.resolve("model.gif").toFile());
		Viewing.draw(Viewing.show(new ThePilot(), file));
	}

	@Test
	void uploadsTheSkinAndDrawsTheUnpackedCoordinates() throws Exception
	{
		draw(8, 0);
		assertEquals(8, CoreGL.textureWidth);
		assertEquals(4, CoreGL.textureHeight);
		assertEquals(1, CoreGL.primitives[5]); // GL_TRIANGLE_STRIP
		assertEquals(1, CoreGL.primitives[6]); // GL_TRIANGLE_FAN
		assertEquals(6, CoreGL.vertices.size());
		assertArrayEquals(new float[] { 10, 0, 0 }, point(0));
		assertArrayEquals(new float[] { -10, 3, 0 }, point(1));
		assertArrayEquals(new float[] { -10, 0, 10 }, point(2));
	}

	@Test
	void aBadVersionOrVertexIndexDrawsNothing() throws Exception
	{
		draw(7, 0);
		assertEquals(0, CoreGL.vertices.size());
		draw(8, 3);
		assertEquals(0, CoreGL.vertices.size());
	}
}
