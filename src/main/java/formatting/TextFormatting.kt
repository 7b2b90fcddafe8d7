package formatting

import app.locale.AppLocale
import java.time.format.DateTimeFormatter

/** A date formatter for [pattern] in the app's locale, so month names come out in its language. */
fun formatterFor(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, AppLocale.locale)

/**
 * This text as a screen reader should read it: the group separators between digits are dropped,
 * so "1 234,5" is read as one number.
 */
fun String.spokenText(): String = replace(Regex("(?<=\\d)[\\s\\u00A0\\u202F](?=\\d)"), "")
