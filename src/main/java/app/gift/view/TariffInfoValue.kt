/*
 * Holds a title and a value as CharSequence fields, with equality, hash and text form all built
 * from both fields in that order.
 */
package app.gift.view

class TariffInfoValue(
    title: String,
    value: String
) {
    val title: CharSequence = title
    val value: CharSequence = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffInfoValue) return false
        if (title != other.title) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Combines the two hashes as 31 * title hash + value hash, matching the fields that equals
        // compares.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "TariffInfoValue(title=$title, value=$value)"
    }
}
