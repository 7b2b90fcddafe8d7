package app.numeric

import app.text4.TextFormatKt.replaceHyphenWithMinus
import java.text.NumberFormat

@JvmInline
value class FractionalNumber(val value: Pair<Double, Int>) {
    fun isNegative() = value.first < 0.0
    fun isPositive() = value.first > 0.0
    fun formatValue(): String = toString()

    /** The number as the forecast views show it. */
    fun toNumberString(): String = toString()

    companion object {
        /** The number in the text, or null for null or non-numeric text. */
        fun parse(asText: String?): FractionalNumber? = FractionalNumberParser.parse(asText)?.let { FractionalNumber(it) }
    }

    override fun toString(): String {
        val format = NumberFormat.getNumberInstance()
        format.minimumFractionDigits = value.second
        return replaceHyphenWithMinus(format.format(value.first))
    }

    object FractionalNumberParser {
        /**
         * Null or non-numeric text yields null.
         */
        fun parse(asText: String?) = asText?.toDoubleOrNull()?.let {
            // Precision is the number of fraction digits in the trimmed text: "12.5" gives
            // (12.5, 1).
            val precision = asText.trim().substringAfter('.', "").takeWhile { c -> c.isDigit() }.length
            return@let Pair(it, precision)
        }
    }
}

/** The sign checks in the property form that the forecast views read. */
val FractionalNumber.isPositive: Boolean get() = isPositive()

val FractionalNumber.isNegative: Boolean get() = isNegative()
