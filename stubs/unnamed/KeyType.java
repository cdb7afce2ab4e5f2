package unnamed;

/** Stand-in for a Kotlin class used only as a map key (through its class reference). */
public final class KeyType {
}
