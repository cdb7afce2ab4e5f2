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

    /** The last released object, or null when the pool is empty. */
    public Object acquire() {
        return pool.isEmpty() ? null : pool.remove(pool.size() - 1);
    }

    /** False when the pool is full. */
    public boolean release(Object obj) {
        if (pool.size() >= maxSize) {
            return false;
        }
        pool.add(obj);
        return true;
    }
}
