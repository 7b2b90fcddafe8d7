package mapper

/**
 * Looks up the texts that the margin detail's hint keys stand for in the detail config.
 */
class MappingContext {

    /** The text under [key] in [texts]; null when there is no key or no such text. */
    fun text(key: String?, texts: Map<String, String>): String? = key?.let { texts[it] }
}
