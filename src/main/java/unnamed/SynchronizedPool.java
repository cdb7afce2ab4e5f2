/*
 * Object pool that passes 12 to its parent and runs acquire and release while holding a private
 * lock object. Calls from different threads therefore go through the parent's logic one at a time.
 */
package unnamed;

public final class SynchronizedPool extends ObjectPool {
     public final Object lock = new Object();

     public SynchronizedPool() {
         super(12);
     }

     @Override
     public final Object acquire() {
         Object acquired;
         synchronized (this.lock) {
             acquired = super.acquire();
         }
         return acquired;
     }

     @Override
     public final boolean release(Object obj) {
         boolean released;
         synchronized (this.lock) {
             released = super.release(obj);
         }
         return released;
     }
 }
