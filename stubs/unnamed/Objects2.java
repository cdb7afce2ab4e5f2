package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** Stand-in for small Kotlin and AndroidX helpers (ContextCompat.getColor, listOf). */
public final class Objects2 {
    private Objects2() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static List listOf(Object... items) {
        return Arrays.asList(items);
    }
}
