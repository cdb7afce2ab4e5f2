package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Stand-in for AndroidX TypefaceCompatUtil: maps a font file into memory (null when it can't be opened). */
public final class FileSupport {
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(file.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
