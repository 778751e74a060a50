/*
 * Loads an MD2 model from the loader's URL and draws the frame at currentFrame, textured, through
 * the viewer's GL. parse reads the header through Model, then the skins, texture coordinates,
 * triangles, frames and GL command list, validates them, and loads a .gif skin from beside the
 * model; loaded becomes true only when both succeed. render uploads the skin once and then replays
 * the command list. The texture name in textureId is created by render and deleted by
 * unloadTextures on reparse or dispose.
 */
package ice.pilots.md2;

import com.hermetica.magician.GL;
import com.hermetica.util3d.Texture;

import ice.magician.MagPilot;
import ice.storm.ContentLoader;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ThePilot extends MagPilot {

    private Model model;
    private TexCoord[] texCoords;
    private Triangle[] triangles;
    private AliasFrame[] frames;
    private int[] glCommands;
    private Texture skin;
    private boolean loaded = false;
    private int currentFrame;
    /**
     * One-slot array because glGenTextures fills, and glDeleteTextures reads, texture names
     * through an array.
     */
    private int[] textureId = new int[1];
    private boolean textureCreated = false;

    public ThePilot() {
        
    }

    public void dispose() {
        unloadTextures();
        super.dispose();
    }

    public void parse(ContentLoader cl) {
    	unloadTextures();

    	URL url = cl.getURL();
	    context.firePropertyChange("location", null, url.toExternalForm());

        // Any exception here, including a validation failure, nulls model so render draws nothing.
        try (DataInputStream dis = new DataInputStream(new BufferedInputStream(url.openStream()))) {
	
	        model = new Model(dis);
	        // Negative counts are rejected, since the read loops would otherwise just skip those
	        // sections.
	        if (model.numSkins < 0 || model.numXyz < 0 || model.numSt < 0
	                || model.numTris < 0 || model.numFrames < 0 || model.numGlCmds < 0)
	            throw new IOException("Bad MD2 header");
	        
	        // skin names are not used, the skin is taken from the .gif next to the model
	        for (int i = 0; i < model.numSkins; ++i) {
	            // Each skin entry is a 64-byte name, read only to advance the stream.
	            byte junk[] = new byte[64];
	            dis.readFully(junk);
	        }
	        
	        List stList = new ArrayList();
	        for (int i = 0; i < model.numSt; ++i)
	            stList.add(new TexCoord(dis));
	        texCoords = (TexCoord[]) stList.toArray(new TexCoord[stList.size()]);

	        List triList = new ArrayList();
	        for (int i = 0; i < model.numTris; ++i)
	            triList.add(new Triangle(dis));
	        triangles = (Triangle[]) triList.toArray(new Triangle[triList.size()]);
	        
	        List frameList = new ArrayList();
	        for (int i = 0; i < model.numFrames; ++i) 
	            frameList.add(new AliasFrame(dis, model.numXyz, i));
	        frames = (AliasFrame[]) frameList.toArray(new AliasFrame[frameList.size()]);

	        glCommands = readInts(dis, model.numGlCmds);

	        // render indexes frames[currentFrame], which starts at zero, so an empty frame list is
	        // rejected.
	        if (frames.length == 0)
	            throw new IOException("Bad MD2 frames");
	        // Validated before anything is drawn, so the render loop can rely on every count and
	        // vertex index.
	        checkGlCommands(glCommands, model.numXyz);
	    
        } catch (Exception e) {
            model = null;
            System.out.println("error reading md2");
            return;
        }
        
        System.out.println("md2 done---");
        
        try {
            String newUrlString = url.toString();
            // Replaces the last four characters, so .../ship.md2 becomes .../ship.gif.
            newUrlString = newUrlString.substring(0,newUrlString.length() - 4);
            newUrlString = newUrlString + ".gif";
            System.out.println("md2 skin: " + newUrlString);
            URL newUrl = new URL(newUrlString);
            Image im = Toolkit.getDefaultToolkit().getImage(newUrl);
            skin = new Texture(im, getViewer().getGLDrawable(), 1);
        } catch (Exception e) {
            System.out.println("error reading md2 skin");
            return;
        }

        System.out.println("md2 skin done");
        loaded = true;
        System.out.println("MD2 parsing done");
        getViewer().getComponent().repaint();
    }

    /**
     * Grows the buffer as values arrive instead of allocating count up front, so a huge header
     * count costs only what the stream supplies before it ends. With count 40, capacity goes 16,
     * 32, 40.
     */
    private static int[] readInts(DataInputStream dis, int count) throws IOException {
        int[] values = new int[0];
        for (int i = 0; i < count; ++i) {
            if (i == values.length) {
                int[] grown = new int[(int) Math.min(count, Math.max(16L, 2L * i))];
                System.arraycopy(values, 0, grown, 0, i);
                values = grown;
            }
            values[i] = Model.readInt(dis);
        }
        return values;
    }

    /**
     * Walks the list as render will: a count, then |count| triples of s, t and vertex index, until
     * a zero count. It fails if the zero is missing, a packet overruns the array, or an index is
     * outside 0..vertexCount-1; the long abs keeps Integer.MIN_VALUE positive. Example: [3, s,t,0,
     * s,t,1, s,t,2, 0] with three vertices passes.
     */
    private static void checkGlCommands(int[] commands, int vertexCount) throws IOException {
        int index = 0;
        while (true) {
            if (index >= commands.length)
                throw new IOException("Bad MD2 GL commands");
            int count = commands[index++];
            if (count == 0)
                return;
            long n = Math.abs((long) count);
            if (n * 3 > commands.length - index)
                throw new IOException("Bad MD2 GL commands");
            for (; n > 0; --n) {
                int v = commands[index + 2];
                if (v < 0 || v >= vertexCount)
                    throw new IOException("Bad MD2 GL commands");
                index += 3;
            }
        }
    }

    /**
     * Afterwards textureCreated is false, so the next render uploads the skin again.
     */
    private void unloadTextures() {
        System.out.println("textures unloaded");
    	if (textureCreated) {
    	    GL gl =  getViewer().getGL();
    	    gl.glEnable(GL.GL_TEXTURE_2D);
	        gl.glDeleteTextures(1, textureId);
	        gl.glDisable(GL.GL_TEXTURE_2D);
	        textureCreated = false;
    	 }
    }

    public void render() {
    	
    	// Nothing is drawn before a successful parse or without a viewer.
    	if ((getViewer() == null) || (model == null) || (!loaded))
    	    return;

    	
    	// skin will be null if not explicity set
    	if (skin != null) {
	    	// While the skin is not valid yet, a repaint is requested a second later and this
	    	// frame is skipped.
	    	if (!skin.isValid()) {
	    	    getViewer().getComponent().repaint(1000L);
	    	    return;
	    	}
    	}
    	

    	GL gl =  getViewer().getGL();
    	    
        gl.glEnable(GL.GL_TEXTURE_2D);
        
        
    	// upload the skin once, afterwards just bind it
        if ( (skin != null) && (!textureCreated)) {
        		textureCreated = true;
	        gl.glTexEnvi(GL.GL_TEXTURE_ENV, GL.GL_TEXTURE_ENV_MODE, GL.GL_DECAL);
	        gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);
	        System.out.println("bind texture");
	        gl.glGenTextures(1, textureId);
	        gl.glBindTexture(GL.GL_TEXTURE_2D, textureId[0]);
	        
	        gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGBA, 
	                        skin.getWidth(), skin.getHeight(), 0,
	                        GL.GL_RGBA, GL.GL_UNSIGNED_BYTE,
	                        skin.getTexture());
	
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
	        
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR );
	
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, GL.GL_CLAMP);
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, GL.GL_CLAMP);
        } else if (skin != null) {
            gl.glBindTexture(GL.GL_TEXTURE_2D, textureId[0]);
        }

        AliasFrame frame = frames[currentFrame];
        int commandsIndex = 0;
        
        while (true) {
            // get the vertex count and primitive type
            int count = glCommands[commandsIndex++];
            if (count == 0)
                break;
            // A positive count starts a triangle strip, a negative one a fan of -count vertices,
            // and zero ends the list.
            if (count > 0) {
                gl.glBegin(GL.GL_TRIANGLE_STRIP);
            } else {
                gl.glBegin(GL.GL_TRIANGLE_FAN);
                count = -count;
            }
            
            for (; count > 0; --count) {
                // Texture coordinates are stored as float bits inside the int list.
                float s = Float.intBitsToFloat(glCommands[commandsIndex++]);
                float t = Float.intBitsToFloat(glCommands[commandsIndex++]);
                Vertex v = frame.vertices[glCommands[commandsIndex++]];
                // Each byte coordinate is scaled and shifted per axis: translate -10, scale 0.1
                // and byte 200 give -10 + 20 = 10.
                float x = frame.translate[0] + frame.scale[0] * v.x; 
                float y = frame.translate[1] + frame.scale[1] * v.y; 
                float z = frame.translate[2] + frame.scale[2] * v.z; 
                
                // t is mirrored as 1 - t, so t = 0.25 is sampled at 0.75.
                gl.glTexCoord2f(s,1f - t);
                gl.glVertex3f(x,y,z);
            }
            gl.glEnd();
        }
        
        gl.glDisable(GL.GL_TEXTURE_2D);
	    }

}
