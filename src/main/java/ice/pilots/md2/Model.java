/*
 * Reads the fixed MD2 header of little-endian 32-bit fields and supplies the byte-order helpers
 * the other readers share. The constructor consumes the header fields in file order, so it must
 * run at the start of the stream, and it leaves the stream at the first section after them.
 */
package ice.pilots.md2;

import java.io.DataInputStream;
import java.io.IOException;

class Model
{
    int ident;
    int version;
    int skinWidth, skinHeight;
    int frameSize;
    int numSkins, numXyz, numSt, numTris, numGlCmds, numFrames;
    int offsetSkins, offsetSt, offsetTris, offsetFrames, offsetGlCmds, offsetEnd;

    // little-endian 32-bit int
    static int readInt(DataInputStream dis) throws IOException
    {
        int b1 = dis.readUnsignedByte();
        int b2 = dis.readUnsignedByte();
        int b3 = dis.readUnsignedByte();
        int b4 = dis.readUnsignedByte();
        // Bytes are assembled low first, so 01 02 00 00 gives 0x0201, which is 513; a last byte of
        // 0x80 or more makes the result negative.
        return (b4 << 24) + (b3 << 16) + (b2 << 8 ) + b1;
    }
    
    // little-endian unsigned 16-bit value
    static int readShort(DataInputStream dis) throws IOException
    {
        int b1 = dis.readUnsignedByte();
        int b2 = dis.readUnsignedByte();
        return (b2 << 8 ) + b1;
    }
    
    static float readFloat(DataInputStream dis) throws IOException
    {
        // Reinterprets the little-endian bits as an IEEE float instead of converting the integer's
        // value.
        return Float.intBitsToFloat(readInt(dis));
    }
    
    Model(DataInputStream dis) throws IOException
    {
        ident = readInt(dis);
        version = readInt(dis);
        System.out.println("MD2 version " + version);
        // Only version 8 is accepted; any other value aborts before the counts and offsets are
        // read.
        if (version != 8)
            throw new IOException("Bad MD2 format");
                
        skinWidth = readInt(dis);
        skinHeight = readInt(dis);
        frameSize = readInt(dis);
        numSkins = readInt(dis);
        numXyz = readInt(dis);
        numSt = readInt(dis);
        numTris = readInt(dis);
        numGlCmds = readInt(dis);
        numFrames = readInt(dis);
        offsetSkins = readInt(dis);
        offsetSt = readInt(dis);
        offsetTris = readInt(dis);
        offsetFrames = readInt(dis);
        offsetGlCmds = readInt(dis);
        offsetEnd = readInt(dis);
    }
}
