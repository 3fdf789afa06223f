package io.ktor.util.cio;

import pool.ByteBufferPool;
import pool.ObjectPool;

/**
 * Holds a shared default pool instance.
 */
public abstract class a_2 {
    /**
     * The shared default pool.
     */
    public static final ObjectPool a() {
        return a;
    }

    /**
     * Created once when the class loads and shared by every caller of a().
     */
    private static final ObjectPool a = new ByteBufferPool(2048, 4098);
}
