package inv.feature.infoservice.core.domain.model.enums

/**
 * How a text from the server is written: plain, or markdown.
 */
enum class TextFormat {
    PLAIN,
    MARKDOWN;

    companion object {
        /**
         * The format named by the server's content format, case aside; PLAIN when it is absent or
         * unknown.
         */
        @JvmStatic
        fun from(value: String?): TextFormat =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: PLAIN
    }
}
