package unnamed;

/** Stand-in for a Material listener interface that declares no methods of its own. */
public interface ViewListener {
}
