package unnamed;

/** Stand-in for a Kotlin holder of one int argument. */
public final class ArgumentHolder {
    public final int value;

    public ArgumentHolder(int value) {
        this.value = value;
    }
}
