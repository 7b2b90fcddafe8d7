/*
 * Stores a stack trace as one string by joining its frames with "|||", and splits that string back
 * into frames.
 */
package ru.pellalor.platform.clickstream.db.processor.entities.converter

object CrashStacktraceDbConverter {
    private const val DELIMITER = "|||"

    fun convert(from: List<String>?): String {
        return if (from.isNullOrEmpty()) {
            ""
        } else {
            // ["at A", "at B"] becomes "at A|||at B". A frame that itself contains "|||" comes
            // back as several items.
            from.joinToString(DELIMITER)
        }
    }

    fun reverse(from: String?): List<String> {
        // Null or blank text gives an empty list, so [""] is stored as "" and returns as [].
        return from
            ?.takeIf(String::isNotBlank)
            ?.split(DELIMITER) ?: emptyList()
    }
}
