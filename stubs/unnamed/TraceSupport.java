package unnamed;

/** Stand-in for AndroidX TraceCompat: holds its static marker field. */
public final class TraceSupport {
    public static int marker;
}
