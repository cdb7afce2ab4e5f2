package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Stand-in for AndroidX TypefaceCompat's implementation: builds a typeface from fetched fonts. */
public class TypefaceSupport {
    public static final TypefaceSupport impl = new TypefaceSupport();

    /** The first font's typeface in the given style, or null when its file can't be read. */
    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return Typeface.create(new Typeface.Builder(file.getFileDescriptor()).build(), style);
        } catch (IOException e) {
            return null;
        }
    }
}
