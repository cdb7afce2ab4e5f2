package unnamed;

import java.util.HashMap;

/** Stand-in for AndroidX SimpleArrayMap. */
public final class LookupMap extends HashMap {
}
