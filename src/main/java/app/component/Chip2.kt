/*
 * Wraps one text string as a marker; two instances are equal exactly when their text matches, and
 * the hash follows the text.
 */
package app.component

class Chip2(val text: String) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chip2) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Chip(text=${text})"
    }

}
