package unnamed;

import java.util.HashMap;

/** Stand-in for AndroidX NavigatorProvider: navigators by their @NavigatorName. */
public final class NavigatorProvider {
    private final HashMap<String, Navigator> navigators = new HashMap<>();

    public void addNavigator(Navigator navigator) {
        // A navigator without the annotation throws NullPointerException here, where AndroidX
        // throws IllegalArgumentException.
        navigators.put(navigator.getClass().getAnnotation(NavigatorName.class).value(), navigator);
    }

    public Navigator getNavigator(String name) {
        Navigator navigator = navigators.get(name);
        if (navigator == null) {
            throw new IllegalStateException("Could not find Navigator with name \"" + name + "\"");
        }
        return navigator;
    }
}
