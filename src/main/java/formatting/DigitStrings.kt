package formatting

/**
 * The digits of a formatted number alone: a card number typed as "1234 5678 ..." (the grouping
 * that DigitGroupingWatcher adds) becomes "12345678...".
 */
fun String.normalizeDigits(): String = filter { it.isDigit() }
