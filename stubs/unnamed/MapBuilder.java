// Stand-in for Kotlin's MapBuilder (buildMap).
package unnamed;

public final class MapBuilder {
    public final ConverterRegistryMap map = new ConverterRegistryMap();

    public MapBuilder() {
    }

    /**
     * The initial capacity is ignored.
     */
    public MapBuilder(int initialCapacity) {
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    public Object add(Object key, Object value) {
        return map.put(key, value);
    }

    public ConverterRegistryMap build() {
        return map;
    }
}
