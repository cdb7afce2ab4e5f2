/*
 * Builds once, at class load, a registry holding a single entry keyed by the counter entity holder
 * class.
 */
package unnamed;

public abstract class ConverterRegistry
{
    public static final ConverterRegistryMap registry;

    static
    {
        MapBuilder b = new MapBuilder(0);
        ArgumentHolder counterEntityConverter = new ArgumentHolder(7);
        b.put(ClassRef.of(CounterEntityHolder.class), counterEntityConverter);

        registry = b.build();
    }
}
