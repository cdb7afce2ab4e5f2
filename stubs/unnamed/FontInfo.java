package unnamed;

import android.net.Uri;

/** Stand-in for AndroidX FontsContractCompat.FontInfo: a fetched font file and its result code (0 is OK). */
public final class FontInfo {
    public Uri uri;
    public int resultCode;
}
