/*
 * Keeps up to a fixed number of reusable objects as a stack: release pushes onto the next free
 * slot and acquire pops the most recently released one, so objects come back last in, first out.
 */
package app.pool;

import androidx.core.util.Pools.Pool;

public class BoundedObjectPool implements Pool {
    private final Object[] pool;
    private int size;

    public BoundedObjectPool(int i) {
        if (i <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[i];
    }

    private boolean containsInstance(Object obj) {
        for (int i = 0; i < this.size; i++) {
            if (this.pool[i] == obj) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object acquire() {
        int i = this.size;
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        Object obj = this.pool[i2];
        // Clearing the slot stops the pool from holding a reference to an object it has already
        // handed out.
        this.pool[i2] = null;
        this.size--;
        return obj;
    }

    @Override
    public boolean release(Object obj) {
        if (containsInstance(obj)) {
            throw new IllegalStateException("Already in the pool!");
        }
        int i = this.size;
        Object[] objArr = this.pool;
        if (i >= objArr.length) {
            return false;
        }
        objArr[i] = obj;
        this.size = i + 1;
        return true;
    }
}
