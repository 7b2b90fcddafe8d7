/*
 * Wraps a string identifier whose equality and hash depend only on value.
 */
package app.selection

import java.util.Objects

class SelectionId(
    val value: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Requires the exact runtime class, so instances of any other class are never equal.
        if (SelectionId::class.java != other.javaClass) return false
        other as SelectionId
        return Objects.equals(value, other.value)
    }

    override fun hashCode(): Int = Objects.hash(value)
}
