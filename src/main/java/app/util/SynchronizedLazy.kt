package app.util

import java.io.Serializable

/** Marks a value not initialized yet. */
private object EMPTY

/**
 * Synchronized lazy to handle Lazy<T> creation and cache in a multithreaded environment.
 *
 * @param initializer Method to call to setup lazy item.
 */
class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = EMPTY
    private val lock = this

    override val value: T
        get() {
            // Fast path: once set, the volatile read returns without taking the lock.
            val _v1 = _value
            if (_v1 !== EMPTY) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Re-checks under the lock, since another thread may have initialized the value in
                // the meantime.
                val _v2 = _value
                if (_v2 !== EMPTY) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays EMPTY and the next access retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== EMPTY

    /**
     * Does not trigger initialization.
     */
    override fun toString(): String = if (_value !== EMPTY) value.toString() else "Lazy value not initialized yet."

}  // SynchronizedLazy
