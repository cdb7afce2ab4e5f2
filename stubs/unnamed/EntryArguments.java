package unnamed;

import android.os.Bundle;

/** Stand-in for a back stack entry's immutable arguments. */
public final class EntryArguments {
    private final Bundle bundle;

    public EntryArguments(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return bundle == null ? null : new Bundle(bundle);
    }
}
