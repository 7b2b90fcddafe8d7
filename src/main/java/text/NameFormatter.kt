package text

/**
 * Display names of instruments.
 */
object NameFormatter {
    /** [name] followed by a space and [suffix], e.g. a preferred share's "ап". */
    fun appendSuffix(name: String, suffix: String): String = "$name $suffix"
}
