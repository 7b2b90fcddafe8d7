package text

import app.text4.TextFormatKt

/** This text with every hyphen replaced by the Unicode minus sign. */
fun String.replaceHyphenWithMinus(): String = TextFormatKt.replaceHyphenWithMinus(this)
