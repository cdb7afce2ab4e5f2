/*
 * Immutable holder for an int request code and a Bundle of extras, both set once in the
 * constructor.
 */
package unnamed;

import android.os.Bundle;

public final class CommandArgs {
    public final int requestCode;
    public final Bundle      extras;
    public CommandArgs(int requestCode, Bundle extras) {
        this.requestCode = requestCode;
        this.extras      = extras;
    }
}
