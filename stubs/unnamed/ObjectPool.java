package unnamed;

import java.util.ArrayList;

/** Stand-in for AndroidX Pools.SimplePool: keeps released objects, up to maxSize, for reuse. */
public class ObjectPool {
    public final int maxSize;
    public final ArrayList pool = new ArrayList();

    public ObjectPool() {
        this(Integer.MAX_VALUE);
    }

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public Object acquire() {
        return pool.isEmpty() ? null : pool.remove(pool.size() - 1);
    }

    public boolean release(Object obj) {
        return pool.size() < maxSize && pool.add(obj);
    }
}
