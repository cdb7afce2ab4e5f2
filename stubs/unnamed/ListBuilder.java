// Stand-in for Kotlin's ListBuilder (buildList).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListBuilder extends ArrayList {
    public ListBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Returns this list still writable, unlike Kotlin's buildList result, which is read-only.
     */
    public List build() {
        return this;
    }
}
