package unnamed;

/** Stand-in for Kotlin's AbstractCollection: a read-only collection built on size() and iterator(). */
public abstract class AbstractCollection extends java.util.AbstractCollection {
}
