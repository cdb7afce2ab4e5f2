package unnamed;

/** Stand-in for a Kotlin lazy/ref holder: holds one value. */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
