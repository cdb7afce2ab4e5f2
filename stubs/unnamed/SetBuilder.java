// Stand-in for Kotlin's SetBuilder (buildSet).
package unnamed;

import java.util.HashSet;

public final class SetBuilder extends HashSet {
}
