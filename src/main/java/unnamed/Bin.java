package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * Loads a resource pack named by one character. The layout is a 3-byte header, a short count, that
 * many int lengths, length-prefixed names, then the concatenated file data.
 */
public class Bin {

    private Cache cache;
    private int cacheSize;
    private int numRes;
    private String filesName[];
    private int fileLen[];
    private int offStart[];
    private String binHead;
    private byte data[];
    private char fileChar;

    public Bin(char c, int cacheSize) {
        fileChar = c;
        DataInputStream datainputstream = null;
        try {
            // If the resource is missing, the stream stays null and the read below throws; the
            // exception is caught and printed, which leaves the fields unset.
            datainputstream = new DataInputStream(getClass().getResourceAsStream("/" + c));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.cacheSize = cacheSize;
        cache = new Cache(cacheSize);
        try {
            byte head[] = new byte[3];
            datainputstream.readFully(head);
            binHead = new String(head);
            Debug.print("bin FileHead : " + binHead);
            numRes = datainputstream.readShort();
            Debug.print("numRes", numRes);
            fileLen = new int[numRes];
            offStart = new int[numRes];
            filesName = new String[numRes];
            int total = 0;
            // Offsets are running sums of lengths. For lengths 10, 20 and 5 the offsets are 0, 10
            // and 30, and the data buffer holds 35 bytes.
            for (int k = 0; k < numRes; k++) {
                fileLen[k] = datainputstream.readInt();
                total += fileLen[k];
                offStart[k] = total - fileLen[k];
            }
            for (int l = 0; l < numRes; l++) {
                // The name length is a signed byte, so a length above 127 reads as negative and
                // the allocation throws.
                byte name[] = new byte[datainputstream.readByte()];
                datainputstream.readFully(name);
                filesName[l] = new String(name);
            }
            data = new byte[total];
            datainputstream.readFully(data);
            datainputstream.close();
            datainputstream = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public Image getImage(String s) {
        // Entries are stored and looked up under fileChar + s.
        Image image = (Image) cache.getObject(fileChar + s);
        if (image != null) {
            return image;
        }
        int i = getIndex(s);
        if (i >= 0) {
            // Returns null for an unknown name; a failed decode throws instead.
            image = Image.createImage(data, offStart[i], fileLen[i]);
        } else {
            image = null;
        }
        if (image != null) {
            cache.addCache(image, fileChar + s);
        }
        return image;
    }

    /**
     * Expects a byte count followed by that many byte-length-prefixed strings. Returns null on any
     * exception; an unknown name reaches the catch as a NullPointerException.
     */
    public String[] getTXT(String s) {
        DataInputStream datainputstream = getStream(s);
        try {
            byte count = datainputstream.readByte();
            String lines[] = new String[count];
            for (int i = 0; i < count; i++) {
                byte line[] = new byte[datainputstream.readByte()];
                datainputstream.read(line);
                lines[i] = new String(line);
                line = null;
            }
            return lines;
        } catch (Exception exception) {
            return null;
        }
    }

    private int getIndex(String s) {
        for (int i = 0; i < numRes; i++) {
            if (filesName[i].equals(s)) {
                return i;
            }
        }
        return -1;
    }

    public DataInputStream getStream(String s) {
        DataInputStream datainputstream = (DataInputStream) cache.getObject(s);
        if (datainputstream != null) {
            return datainputstream;
        }
        int i = getIndex(s);
        if (i >= 0) {
            // A cached stream keeps its read position, so a later request returns it already
            // partly or fully consumed.
            datainputstream = new DataInputStream(new ByteArrayInputStream(data, offStart[i], fileLen[i]));
        } else {
            datainputstream = null;
        }
        if (datainputstream != null) {
            cache.addCache(datainputstream, fileChar + s);
        }
        return datainputstream;
    }

    public void clearCache() {
        cache.clearCache();
    }
}
