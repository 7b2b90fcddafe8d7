/*
 * Spells the integer part of a BigDecimal as Russian words, using string and plural resources;
 * toBigInteger drops any fraction. toWords splits the digits into billions, millions, thousands
 * and a last group of three, and convertGroup spells each group from the hundreds, tens, units and
 * teens tables. Billions and millions use masculine unit forms, thousands use feminine ones, and
 * the last group follows the masculine flag.
 */
package app.currency

import android.content.res.Resources
import ru.melrano.investor.R
import text.BaseNumberSpeller
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.max

internal class RussianNumberSpeller(
    private val resources: Resources,
    number: BigDecimal,
    private val masculine: Boolean,
) : BaseNumberSpeller() {

    private val value: BigInteger
    private val suffix: String

    init {
        suffix = ""
        this.value = number.toBigInteger()
    }

    fun toWords(): String {
        if (BigInteger.ZERO == value) {
            return resources.getString(R.string.voc_0)
        }

        val digits = BaseNumberSpeller.digitsOf(value.toString())
        // More than 12 digits would go past the billions group, so such a number is returned as
        // digits.
        if (digits.length > 12) {
            return value.toString()
        }

        // Each group takes three digits counted from the right, and billions takes whatever is
        // left before the last nine. With 7 digits, billions is 0, millions is the first digit,
        // thousands the next three and below the last three.
        var billions: Int = if (digits.length < 10) 0 else digits.substring(0, digits.length - 9).toInt()
        var millions: Int = if (digits.length < 7) 0 else digits.substring(max(0, digits.length - 9), digits.length - 6).toInt()
        var thousands: Int = if (digits.length < 4) 0 else digits.substring(max(0, digits.length - 6), digits.length - 3).toInt()
        val below = digits.substring(max(0, digits.length - 3)).toInt()

        val result = StringBuilder()

        if (billions > 0) {
            result.append(convertGroup(billions, true))
            // getQuantityString picks the plural form of the scale word from the group's count.
            result.append(resources.getQuantityString(R.plurals.voc_1000000000, billions))
            result.append(suffix)
            result.append(" ")
        }

        if (millions > 0) {
            result.append(convertGroup(millions, true))
            result.append(resources.getQuantityString(R.plurals.voc_1000000, millions))
            result.append(suffix)
            result.append(" ")
        }

        if (thousands > 0) {
            result.append(convertGroup(thousands, false))
            result.append(resources.getQuantityString(R.plurals.voc_1000, thousands))
            result.append(suffix)
            result.append(" ")
        }

        // A zero last group yields an empty string, which leaves the space after the previous
        // scale word; the trim below removes it, as it does the space that every group word ends
        // with.
        result.append(convertGroup(below, masculine))

        if (result.endsWith(" ")) {
            result.setLength(result.length - 1)
        }

        return result.toString()
    }

    private fun convertGroup(number: Int, masculine: Boolean): String {
        val digits = BaseNumberSpeller.digitsOf(number.toString())
        // Digits are taken from the right, so a one- or two-digit group gets hundreds 0. For 312,
        // hundreds is 3, tens is 1 and units is 2.
        val hundreds = if (digits.length < 3) 0 else digits.substring(digits.length - 3, digits.length - 2).toInt()
        val tens = if (digits.length < 2) 0 else digits.substring(digits.length - 2, digits.length - 1).toInt()
        val units = if (digits.length == 0) 0 else digits.substring(digits.length - 1, digits.length).toInt()

        val result = StringBuilder()
        if (hundreds > 0) {
            result.append(resources.getString(RussianNumberSpeller.hundreds[hundreds]))
            result.append(" ")
        }

        if (tens > 0) {
            // A tens digit of 1 reads both digits as one teens word, for example teens[2] for 12,
            // so the units word is skipped below.
            if (tens == 1) {
                result.append(resources.getString(teens[units]))
                result.append(" ")
            } else {
                result.append(resources.getString(RussianNumberSpeller.tens[tens]))
                result.append(" ")
            }
        }

        if (units > 0 && tens != 1) {
            result.append(resources.getString(if (masculine) maleUnits[units] else femaleUnits[units]))
            result.append(suffix)
            result.append(" ")
        }

        return result.toString()
    }

    companion object {

        /**
         * The index is the digit; slot 0 is never read, because each lookup is guarded by a digit
         * above zero.
         */
        val hundreds: IntArray = intArrayOf(
            0,
            R.string.voc_100, R.string.voc_200, R.string.voc_300,
            R.string.voc_400, R.string.voc_500, R.string.voc_600,
            R.string.voc_700, R.string.voc_800, R.string.voc_900
        )

        /**
         * Slots 0 and 1 are never read, since a tens digit of 1 goes to teens.
         */
        val tens: IntArray = intArrayOf(
            0, 0,
            R.string.voc_20, R.string.voc_30,
            R.string.voc_40, R.string.voc_50,
            R.string.voc_60, R.string.voc_70,
            R.string.voc_80, R.string.voc_90
        )

        val maleUnits: IntArray = intArrayOf(
            0,
            R.string.voc_male_1, R.string.voc_male_2, R.string.voc_3,
            R.string.voc_4, R.string.voc_5, R.string.voc_6,
            R.string.voc_7, R.string.voc_8, R.string.voc_9
        )

        /**
         * Differs from maleUnits only in the words for 1 and 2.
         */
        val femaleUnits: IntArray = intArrayOf(
            0,
            R.string.voc_female_1, R.string.voc_female_2, R.string.voc_3,
            R.string.voc_4, R.string.voc_5, R.string.voc_6,
            R.string.voc_7, R.string.voc_8, R.string.voc_9
        )

        /**
         * Indexed by the units digit, so slot 0 holds the word for 10.
         */
        val teens: IntArray = intArrayOf(
            R.string.voc_10, R.string.voc_11, R.string.voc_12,
            R.string.voc_13, R.string.voc_14, R.string.voc_15,
            R.string.voc_16, R.string.voc_17, R.string.voc_18,
            R.string.voc_19
        )
    }
}
