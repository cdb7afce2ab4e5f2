package unnamed;

/** Stand-in for AndroidX Observer. */
public interface ValueConsumer {
    void accept(Object value);
}
