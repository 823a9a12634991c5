/*
 * Makes the bounded pool usable across threads by running each acquire and release while holding
 * one private lock, so the duplicate check, slot write and size update of release happen as one
 * step.
 */
package app.pool;

public class SynchronizedObjectPool extends BoundedObjectPool {
    private final Object lock;

    public SynchronizedObjectPool(int i) {
        super(i);
        this.lock = new Object();
    }

    @Override
    public Object acquire() {
        Object objAcquire;
        synchronized (this.lock) {
            objAcquire = super.acquire();
        }
        return objAcquire;
    }

    @Override
    public boolean release(Object obj) {
        boolean zRelease;
        synchronized (this.lock) {
            zRelease = super.release(obj);
        }
        return zRelease;
    }
}
