/*
 * Koin qualifier wrapping a plain string; equality and hash use only that string, and toString
 * returns it bare, without KClassKey's q:'…' form.
 */
package app.keys

class StringKey(override val value: String) : org.koin.core.qualifier.Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringKey) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
