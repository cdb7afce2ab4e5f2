/*
 * Navigator registered under the name "navigation". It creates GraphDestination nodes, and when
 * asked to navigate to a graph it goes to that graph's start destination instead. For each entry
 * it resolves the start id among the start destination's nodes, merges in default arguments, and
 * hands a new back stack entry to the navigator the provider returns for that node's navigator
 * name.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

@NavigatorName("navigation")
public class NavGraphNavigator extends Navigator {
    public final NavigatorProvider navigatorProvider;

    public NavGraphNavigator(NavigatorProvider navigatorProvider) {
        super();
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final NavDestination createDestination() {
        return new GraphDestination(this);
    }

    @Override
    public final void navigate(List entries, NavigatorExtras extras) {
        for (BackStackEntry entry : (List<BackStackEntry>) entries) {
            GraphDestination graph = (GraphDestination) entry.destination;
            Bundle arguments = entry.arguments.toBundle();
            DestinationId startDestination = graph.startDestination;
            int startId = startDestination.id;
            // A start id of 0 means no start destination was set. The message names the root
            // navigation when the start's graph has identity id 0, and otherwise the graph's
            // display name, falling back to its numeric id.
            if (startId == 0) {
                DestinationIdentity identity = graph.identity;
                String displayName = (String) identity.displayName;
                if (displayName == null) {
                    displayName = String.valueOf(identity.id);
                }
                String message = "no start destination defined via app:startDestination for "
                        .concat(startDestination.graph.identity.id == 0 ? "the root navigation" : displayName);
                throw new IllegalStateException(message);
            }

            // A start id missing from the nodes map fails here instead of navigating to nothing.
            NavDestination startNode = startDestination.nodes.get(startId);
            if (startNode == null) {
                // the start id's display name is cached on first use
                if (startDestination.displayName == null) {
                    startDestination.displayName = String.valueOf(startDestination.id);
                }
                String displayName = startDestination.displayName;
                // The throw also skips every entry after this one in the list.
                throw new IllegalArgumentException("navigation destination " + displayName + " is not a direct child of this NavGraph");
            }

            // Each graph entry is forwarded as a one-element list with the same extras, so the
            // child navigator is called once per entry.
            this.navigatorProvider.getNavigator(startNode.navigatorName)
                    .navigate(List.of(getState().createBackStackEntry(startNode, startNode.addDefaultArguments(arguments))), extras);
        }
    }
}
