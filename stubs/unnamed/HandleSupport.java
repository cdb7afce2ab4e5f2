package unnamed;

import android.os.Bundle;

/** Stand-in for AndroidX SavedStateHandleSupport: a StateHandle made from creation extras alone. */
public final class HandleSupport {
    /** Starts from the owner's default arguments, when the extras carry them. */
    public static StateHandle createHandle(ViewModelExtras extras) {
        Object defaults = extras.map.get("default_args");
        return new StateHandle(defaults instanceof Bundle ? (Bundle) defaults : null);
    }
}
