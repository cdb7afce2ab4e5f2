package unnamed;

import android.os.Bundle;

/** Stand-in for AndroidX NavDestination. */
public class NavDestination {
    public final String navigatorName;
    public final DestinationIdentity identity = new DestinationIdentity();

    public NavDestination(String navigatorName, int id, Object label) {
        this.navigatorName = navigatorName;
        identity.id = id;
        identity.displayName = label;
    }

    public Bundle addDefaultArguments(Bundle arguments) {
        // Adds no default values, and null gives an empty Bundle where AndroidX, having no
        // defaults, returns null.
        return arguments == null ? new Bundle() : new Bundle(arguments);
    }
}
