/*
 * Turns display text from quotes and dates into phrases for a screen reader by finding numbers,
 * currency amounts, percentages and short durations with regular expressions and replacing each
 * match with spelled-out words. The currency and percent passes run before the generic number
 * pass, which handles whatever digits remain. Every numeric match is normalised the same way:
 * everything but digits, comma, dot and minus is dropped, a comma becomes a dot, and the text is
 * parsed through Double into BigDecimal. Whole numbers are spelled in words, while fractional ones
 * go to formatAmountWithUnit.
 */
package inv.accessibility.talkback

import android.content.res.Resources
import util.time.DateFormatters
import date.words.DateNameFormatter
import app.money.CurrencyFormatter
import app.currency.CurrencyTalkbacks
import app.currency.RussianNumberSpeller
import n91.DecimalUtils
import q91.AppLocale
import ru.melrano.investor.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.MonthDay
import java.time.Year
import java.time.format.TextStyle
import java.util.Currency
import app.lifecycle.DateUtils

class TalkbackHelper(
    private val resources: Resources
) {

    private val numberVocalizer = CurrencyFormatter(resources)
    private val dateVocalizer = DateNameFormatter(resources)

    /**
     * Currency amounts are rewritten first when a currency is given, then percentages, then any
     * number left, so symbols and % are consumed by their own passes before the generic pass sees
     * their digits.
     */
    fun vocalize(
        quoteDescription: String,
        currency: Currency?
    ): String =
        vocalizeNumbers(
            amount = vocalizePercent(
                text = currency?.let { currency ->
                    vocalizeCurrency(
                        amount = quoteDescription,
                        currency = currency
                    )
                } ?: quoteDescription
            ),
            spoken = true
        )

    fun vocalizeDate(date: LocalDateTime, genitive: Boolean): String = try {
        // The date is printed as dd.MM.yyyy and split on dots into three strings; a bad field
        // makes toInt or MonthDay.of throw, and either exception turns the result into an empty
        // string.
        val (day, month, year) = DateFormatters.format("dd.MM.yyyy", date).split('.')
        val monthDay = MonthDay.of(month.toInt(), day.toInt())
        val monthYear = Year.of(year.toInt())
        // The genitive flag affects the day and year wording, while the month name is always the
        // full platform name for AppLocale.locale.
        with(dateVocalizer) {
            "${formatDay(monthDay.dayOfMonth, genitive)} " +
                    "${monthDay.month.getDisplayName(TextStyle.FULL, AppLocale.locale)} " +
                    formatYear(monthYear, genitive)
        }
    } catch (e: DateTimeException) {
        ""
    } catch (e: NumberFormatException) {
        ""
    }

    /**
     * Years are replaced before months and days, each match becoming a plural phrase followed by "
     * ,". Only the digits of a match are kept, so "12 мес" gives 12, which picks the plural form
     * and is the first format argument. Every number still preceded by a space then gets " и " in
     * front before vocalizeNumbers spells it.
     */
    fun vocalizeShortDate(description: String): String =
        vocalizeNumbers(
            description
                .replace(yearsRegex) { matchResult ->
                    val years = matchResult.value.filter { it.isDigit() }.toInt()
                    "${
                        resources.getQuantityString(
                            R.plurals.years_full_plurals,
                            years,
                            years,
                            ""
                        )
                    } ,"
                }
                .replace(monthsRegex) { matchResult ->
                    val months = matchResult.value.filter { it.isDigit() }.toInt()
                    "${
                        resources.getQuantityString(
                            R.plurals.months_full_plurals,
                            months,
                            months,
                            ""
                        )
                    } ,"
                }
                .replace(daysRegex) { matchResult ->
                    val days = matchResult.value.filter { it.isDigit() }.toInt()
                    "${resources.getQuantityString(R.plurals.days_plural, days, days, "")} ,"
                }
                .replace(leadingSpaceNumberRegex) { " и ${it.value}" },
            spoken = true
        )

    /**
     * A comma or dot in the match marks it as fractional, so "5,25" goes to formatAmountWithUnit
     * with an empty unit, while "1 234" becomes 1234 and is spelled as a whole amount with the
     * given spoken flag.
     */
    fun vocalizeNumbers(amount: String, spoken: Boolean): String =
        amount.replace(numberRegex) { val matchResult = it
            val matched = matchResult.value
            val isFractional = matched.contains(",") || matched.contains(".")
            // Spaces and no-break spaces between digit groups are dropped and a comma becomes the
            // decimal point, so "1 234,5" gives 1234.5. At most one comma or dot is part of the
            // match, so any further ones stay in the text.
            val number = BigDecimal.valueOf(
                whitespaceRegex.replace(nonNumericRegex.replace(matched, "").replace(",", "."), "").toDouble()
            )

            val result = if (!isFractional) {
                number.setScale(0, RoundingMode.HALF_UP)
                numberVocalizer.formatSpokenAmount(number, spoken)
            } else {
                numberVocalizer.formatAmountWithUnit("", number)
            }

            // The regex also consumes whitespace after the number, so its last character is put
            // back to keep the spoken words apart from the next word.
            if (matched.last().isWhitespace()) {
                "$result${matched.last()}"
            } else {
                result
            }
        }

    /**
     * The ruble symbol uses a precompiled pattern; for other currencies the pattern is built on
     * each call around the symbol, with "$" escaped, and the symbol is removed from the match
     * before parsing.
     */
    fun vocalizeCurrency(amount: String, currency: Currency): String {
        val symbol = currency.symbol
        return (if (symbol == RUB_SYMBOL) rubAmountRegex else Regex("([-]*(\\d+[\\s\u00A0]*)+[,.]*\\d*\\s*(${symbol.replace("\$", "\\\$")}))"))
            .replace(amount) { val matchResult = it
                val matched = matchResult.value
                val isFractional = matched.contains(",") || matched.contains(".")
                val number = BigDecimal.valueOf(
                    whitespaceRegex.replace(
                        nonNumericRegex.replace(matched.replace(symbol, ""), "").replace(",", "."),
                        ""
                    ).toDouble()
                )
                val formatterResources = numberVocalizer.resources

                // With a talkback entry for the currency, "1500" takes this whole-number branch.
                // "12,50" parses to 12.5, which has one decimal and takes the last branch. "1,999"
                // has three decimals and is read as a plain amount, with the currency name in its
                // form for quantity 2.
                if (!isFractional) {
                    number.setScale(0, RoundingMode.HALF_UP)
                    // The currency name is inflected for the truncated number, and the speller
                    // gets the entry's enabled flag, or false when the currency has no entry.
                    val currencyName = numberVocalizer.formatCurrencyAmount(number.setScale(0, RoundingMode.DOWN), currency)
                    val spelledNumber = RussianNumberSpeller(
                        formatterResources,
                        number,
                        CurrencyTalkbacks.currencyTalkbackMap[currency]?.enabled ?: false
                    ).toWords()
                    val builder = StringBuilder()
                    // A negative amount starts with the negative word from resources.
                    if (DecimalUtils.isNegative(number)) {
                        builder.append(formatterResources.getString(R.string.negative))
                        builder.append(" ")
                    }
                    builder.append(spelledNumber).append(" ").append(currencyName).toString()
                } else if (CurrencyTalkbacks.currencyTalkbackMap[currency] == null) {
                    numberVocalizer.formatAmountWithUnit(currency.currencyCode, number)
                } else if (number.stripTrailingZeros().scale() > 2) {
                    numberVocalizer.formatAmountWithUnit(
                        numberVocalizer.formatCurrencyAmount(BigDecimal.valueOf(2L), currency),
                        number
                    )
                } else {
                    // Whole and fractional parts are spelled separately and joined with " и ". The
                    // fraction uses its own fractionSpelled flag and a plural unit from
                    // TALKBACK_BY_CURRENCY, or the currency code when that resource id is missing
                    // or 0.
                    val wholePart = number.setScale(0, RoundingMode.DOWN)
                    val fractionPart = CurrencyFormatter.getFractionalPart(number, true)
                    val spelledWhole = RussianNumberSpeller(
                        formatterResources,
                        wholePart,
                        CurrencyTalkbacks.currencyTalkbackMap[currency]?.enabled ?: false
                    ).toWords()
                    val currencyName = numberVocalizer.formatCurrencyAmount(wholePart, currency)
                    val spelledFraction = RussianNumberSpeller(
                        formatterResources,
                        fractionPart,
                        CurrencyTalkbacks.currencyTalkbackMap[currency]?.fractionSpelled ?: false
                    ).toWords()
                    val fractionQuantity = CurrencyFormatter.pluralQuantity(fractionPart)
                    val fractionTalkbackRes = CurrencyTalkbacks.TALKBACK_BY_CURRENCY[currency]?.fractionTalkbackRes ?: 0
                    val fractionName = if (fractionTalkbackRes == 0) {
                        currency.currencyCode
                    } else {
                        formatterResources.getQuantityString(fractionTalkbackRes, fractionQuantity)
                    }
                    val builder = StringBuilder()
                    if (DecimalUtils.isNegative(number)) {
                        builder.append(formatterResources.getString(R.string.negative))
                        builder.append(" ")
                    }
                    builder.append(spelledWhole).append(" ").append(currencyName).append(" и ")
                    builder.append(spelledFraction).append(" ").append(fractionName).toString()
                }
            }
    }

    /**
     * Whole percentages take the plural form of the truncated number, while fractional ones always
     * use the form for quantity 2.
     */
    fun vocalizePercent(text: String): String =
        percentRegex.replace(text) { matchResult ->
            matchResult.value.let { amount ->
                val isFractional = amount.contains(",") || amount.contains(".")
                val number = BigDecimal.valueOf(
                    whitespaceRegex.replace(
                        nonNumericRegex.replace(amount.replace("%", ""), "").replace(",", "."),
                        ""
                    ).toDouble()
                )
                val result = if (!isFractional) {
                    number.setScale(0, RoundingMode.HALF_UP)
                    val spelledNumber = numberVocalizer.formatSpokenAmount(number, true)
                    "$spelledNumber ${
                        numberVocalizer.resources.getQuantityString(
                            R.plurals.percent_talkback,
                            CurrencyFormatter.pluralQuantity(number.setScale(0, RoundingMode.DOWN))
                        )
                    }"
                } else {
                    val formatted = numberVocalizer.formatAmountWithUnit("", number)
                    val plural = numberVocalizer.resources.getQuantityString(R.plurals.percent_talkback, 2)
                    "$formatted $plural"
                }
                if (amount.last().isWhitespace()) {
                    "$result${amount.last()}"
                } else {
                    result
                }
            }
        }

    companion object {

        /**
         * Currency.getSymbol() follows the default locale, so the ruble symbol and the pattern
         * built from it are fixed when the class loads.
         */
        private val RUB_SYMBOL: String = Currency.getInstance("RUB").symbol

        /**
         * Each amount pattern matches any run of minus signs, then digit groups each optionally
         * followed by a space or no-break space, then commas or dots, more digits, optional spaces
         * and the suffix. numberRegex allows one separator at most and has no suffix.
         */
        private val rubAmountRegex = "([-]*(\\d+[\\s\u00A0]*)+[,.]*\\d*\\s*($RUB_SYMBOL))".toRegex()
        private val percentRegex = "([-]*(\\d+[\\s\u00A0]*)+[,.]*\\d*\\s*(%))".toRegex()
        private val numberRegex = "([-]*(\\d+[\\s\u00A0]*)+[,.]?\\d*\\s*)".toRegex()
        private val nonDigitOrCommaRegex = "[^[0-9,]]".toRegex()
        private val nonNumericRegex = "[^0-9,.-]".toRegex()
        private val nonNumberRegex = "\\D+".toRegex()
        private val whitespaceRegex = "\\s".toRegex()
        /**
         * Each duration pattern matches a count followed by the leading letters of its unit word.
         */
        private val yearsRegex = "\\d+\\s*[гл]".toRegex()
        private val monthsRegex = "\\d+\\s*(ме*с*)".toRegex()
        private val daysRegex = "\\d+\\s*[д]".toRegex()
        private val leadingSpaceNumberRegex = "( \\d+)".toRegex()
    }
}
