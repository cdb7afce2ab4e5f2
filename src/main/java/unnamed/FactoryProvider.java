/*
 * Creates an object chosen by kind: 0 gives a new ObjectPool, and any other kind gives a map with
 * one entry, keyed by KeyType's class reference and holding ArgumentHolder(2).
 */
package unnamed;

public final class FactoryProvider implements Factory {
    public final int kind;

    public FactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        Object result;
        switch (this.kind) {
            case 0:
                result = new ObjectPool();
                break;
            default:
                MapBuilder builder = new MapBuilder(0);
                ArgumentHolder holder = new ArgumentHolder(2);
                builder.add(ClassRef.of(KeyType.class), holder);
                return builder.build();
        }

        return result;
    }
}
