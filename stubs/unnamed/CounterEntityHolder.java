package unnamed;

/** Stand-in for a Kotlin class used only as a registry key (through its class reference). */
public final class CounterEntityHolder {
}
