/*
 * Holds two values as one serializable object; equality compares both values with ==, and the hash
 * is 31 times the first value's hash plus the second's, with a null counting as zero.
 */
package app.util

import java.io.Serializable

class Pair2<out A, out B>(val first: A, val second: B) : Serializable {

    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is Pair2<*, *>) return false

        return first == other.first &&
                second == other.second
    }

    override fun hashCode(): Int {

        return 31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)
    }
}
