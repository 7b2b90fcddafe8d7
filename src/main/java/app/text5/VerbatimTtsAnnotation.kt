package app.text5

/**
 * An annotation to attach a verbatim value that TTS services can understand.
 */
class VerbatimTtsAnnotation internal constructor(
    val verbatim: String
) : TextAnnotation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerbatimTtsAnnotation) return false

        if (verbatim != other.verbatim) return false

        return true
    }

    override fun hashCode(): Int {
        return verbatim.hashCode()
    }

    override fun toString(): String {
        return "VerbatimTtsAnnotation(verbatim=$verbatim)"
    }
}
