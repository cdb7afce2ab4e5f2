package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AndroidX CreationExtras: keyed values handed to view-model factories. */
public class CreationExtras {
    public final Map map;

    public CreationExtras(Map initial) {
        this.map = new HashMap(initial);
    }
}
