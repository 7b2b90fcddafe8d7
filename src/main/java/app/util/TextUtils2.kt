package app.util

/** Small string helpers. */
object TextUtils2 {

    /** [first] followed by [second]. */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
