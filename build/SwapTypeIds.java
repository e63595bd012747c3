import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Swaps the app package's (0x7f) resource types 0x01 and 0x04 in an aapt-built resource apk.
 *
 * The given R.java files put anim at type 0x01 and attr at 0x04, but aapt v1 aborts ("First type
 * is not attr!") unless attr is type 0x01. So the build pins them the other way round for aapt and
 * swaps them back here: in resources.arsc (type names, type chunks, references, style keys and
 * parents) and in every compiled XML (attribute resource map and reference values).
 *
 * Usage: java SwapTypeIds.java in.apk out.apk
 */
public class SwapTypeIds {
    static final int A = 0x7f010000, B = 0x7f040000;

    static int swap(int id) {
        int t = id & 0xffff0000;
        return t == A ? B | (id & 0xffff) : t == B ? A | (id & 0xffff) : id;
    }

    static void swapAt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: swaps its data when it refers to a resource or an attribute. */
    static void value(ByteBuffer b, int pos) {
        int type = b.get(pos + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) swapAt(b, pos + 4);
    }

    static void table(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) pkg(b, pos);
            pos += size;
        }
    }

    static void pkg(ByteBuffer b, int start) {
        int header = b.getShort(start + 2) & 0xffff;
        // Type names: the name of type n is string n-1 of the type string pool
        int pool = start + b.getInt(start + 8 + 4 + 256);
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        if (!"attr".equals(poolString(b, pool, b.getInt(offsets)))
                || !"anim".equals(poolString(b, pool, b.getInt(offsets + 12)))) {
            throw new IllegalStateException("type 0x01 is not attr or type 0x04 is not anim");
        }
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 12));
        b.putInt(offsets + 12, first);

        int end = start + b.getInt(start + 4);
        for (int pos = start + header; pos < end; ) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0201 || type == 0x0202) {
                int id = b.get(pos + 8) & 0xff;
                if (id == 1 || id == 4) b.put(pos + 8, (byte) (5 - id));
            }
            if (type == 0x0201) entries(b, pos);
            pos += size;
        }
    }

    static String poolString(ByteBuffer b, int pool, int offset) {
        int p = pool + b.getInt(pool + 20) + offset;
        if ((b.getInt(pool + 16) & 0x100) != 0) {
            // UTF-8: character count and byte count (short names: one byte each), then the bytes
            int n = b.get(p + 1) & 0xff;
            byte[] s = new byte[n];
            b.get(p + 2, s);
            return new String(s, java.nio.charset.StandardCharsets.UTF_8);
        }
        int n = b.getShort(p) & 0xffff;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(b.getChar(p + 2 + 2 * i));
        return s.toString();
    }

    static void entries(ByteBuffer b, int chunk) {
        int header = b.getShort(chunk + 2) & 0xffff;
        int count = b.getInt(chunk + 12), entriesStart = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(chunk + header + 4 * i);
            if (offset == -1) continue;
            int e = entriesStart + offset;
            int entrySize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            if ((flags & 1) == 0) {
                value(b, e + entrySize);
            } else {
                swapAt(b, e + 8); // parent style
                int n = b.getInt(e + 12);
                for (int m = 0, p = e + entrySize; m < n; m++, p += 12) {
                    swapAt(b, p); // attribute key
                    value(b, p + 4);
                }
            }
        }
    }

    static void xml(ByteBuffer b) {
        for (int pos = b.getShort(2) & 0xffff; pos < b.limit(); ) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + header; p < pos + size; p += 4) swapAt(b, p);
            } else if (type == 0x0102) {
                int ext = pos + header;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) value(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                value(b, pos + header + 4);
            }
            pos += size;
        }
    }

    public static void main(String[] args) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (data.length >= 8 && b.getShort(0) == 0x0002) table(b);
                else if (data.length >= 8 && b.getShort(0) == 0x0003 && b.getShort(2) == 8) xml(b);
                ZipEntry o = new ZipEntry(e.getName());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
