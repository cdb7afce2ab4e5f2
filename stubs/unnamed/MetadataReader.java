package unnamed;

import java.nio.ByteBuffer;

/** Stand-in for AndroidX EmojiCompat's MetadataListReader: the font's "meta" table, found through its table directory. */
public final class MetadataReader {
    public static ByteBuffer read(ByteBuffer font) {
        ByteBuffer buffer = font.duplicate();
        int tableCount = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tableCount; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == 0x6D657461) {
                int offset = buffer.getInt(record + 8);
                buffer.limit(offset + buffer.getInt(record + 12));
                buffer.position(offset);
                // Returns the raw meta table, where EmojiCompat goes on to parse the emoji
                // metadata within it.
                return buffer.slice();
            }
        }
        throw new IllegalStateException("Cannot read metadata.");
    }
}
