package converters

/**
 * Turns one string into the form that a request carries.
 */
fun interface StringConverter {
    fun convert(value: String): String
}
