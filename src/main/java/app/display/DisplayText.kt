/*
 * Models texts shown in the UI as a sealed hierarchy in which every variant gives plain text, a
 * styled SpannedString and a TalkBack string. Styling is resolved only when a Context reaches
 * toSpannedText, so colours and appearances follow that context's theme. Colour comes from a theme
 * attribute, a text-appearance style, or the direction of a value: green for an increase or a
 * positive value, red for a decrease or a negative one, and the secondary text colour otherwise.
 * The two income variants fix their text once at construction and start their TalkBack string with
 * a shared resource string.
 */
package app.display

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import decimals.isNegative
import decimals.isPositive
import app.numbers.DecimalUtils
import app.text4.TextFormatKt.appendColorSpan
import app.text4.TextFormatKt.replaceHyphenWithMinus
import inv.accessibility.talkback.TalkbackHelper
import inv.network.apollo.type.ChangeType
import java.math.BigDecimal
import java.util.Currency
import ru.melrano.investor.R
import ui.common.ThemeAttrs

sealed class DisplayText {

    /**
     * Returns the unstyled text; each variant returns the same string it styles in toSpannedText.
     */
    abstract fun plainText(): String
    /**
     * Builds the styled text anew on each call, resolving colours and styles against the given
     * context.
     */
    abstract fun toSpannedText(context: Context): SpannedString
    /**
     * Null means no TalkBack description; EmptyText always returns null, and the variants with a
     * nullable description return null when it is absent.
     */
    abstract fun talkbackText(context: Context): String?

    data class Common(
        val text: String,
        @AttrRes val color: Int,
        val contentDescription: String?, // текст для проговаривания talkback
    ) : DisplayText() {
        // Resolves the colour attribute against the context's theme, appends the text in that
        // colour, then copies the builder into an immutable SpannedString.
        override fun toSpannedText(context: Context) =
            SpannableStringBuilder().apply {
                val colorInt = ThemeAttrs.resolveColor(color, context)
                appendColorSpan(this, this@Common.text, colorInt)
            }.run(::SpannedString)

        override fun plainText() = text


        override fun talkbackText(context: Context) =
            contentDescription
    }

    data class CommonTextAppearance(
        val text: String,
        @StyleRes val textAppearance: Int,
        val contentDescription: String? = text
    ) : DisplayText() {

        /**
         * The span runs from the builder's length before appending, which is 0 here, to its end,
         * so it covers exactly the text; with INCLUSIVE_EXCLUSIVE, text inserted at the start
         * would take the style and text added at the end would not.
         */
        override fun toSpannedText(context: Context): SpannedString {
            return SpannableStringBuilder().apply {
                val span = TextAppearanceSpan(context, textAppearance)
                val start = length
                append(text)
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.run(::SpannedString)
        }

        override fun plainText(): String =
            text

        /**
         * Defaults to the visible text, so TalkBack reads the text itself unless another
         * description or null is passed.
         */
        override fun talkbackText(context: Context): String? =
            contentDescription
    }

    /**
     * A text coloured by the kind of change it tells of: green for an increase, red for a decrease,
     * the theme's secondary text colour otherwise; [description] is what TalkBack reads.
     */
    data class CommonText(
        val text: String,
        val changeType: ChangeType,
        val description: String?
    ) : DisplayText() {

        override fun toSpannedText(context: Context): SpannedString {
            // The two fixed colours come from colour resources, while the fallback is resolved
            // from a theme attribute.
            @ColorInt val color = when (changeType) {
                ChangeType.INCREASE -> context.getColor(R.color.ds_color_green_6)
                ChangeType.DECREASE -> context.getColor(R.color.ds_color_red_5)
                else -> ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)
            }
            return SpannableStringBuilder().apply {
                appendColorSpan(this, text, color)
            }.run(::SpannedString)
        }

        override fun plainText(): String =
            text

        override fun talkbackText(context: Context): String? =
            description
    }

    /**
     * The text shows the price change with its sign and unit, followed by the unsigned percentage
     * in brackets; the colour follows the sign of priceValue alone.
     */
    data class IncomeText(
        private val currencyType: Currency,
        private val priceValue: BigDecimal,
        private val diffPercent: BigDecimal,
        private val isPriceInPercent: Boolean = false,
        private val priceMinScale: Int = 0,
        private val diffMinScale: Int = 0
    ) : DisplayText() {

        // "<цена со знаком> <символ валюты или %> (<процент>%)"
        private val formattedText: String = StringBuilder().run {
            val formattedPrice = DecimalUtils.format(priceValue, 2, priceMinScale)
            // Only a positive price gets an explicit "+"; a negative one keeps the sign from
            // format, passed through replaceHyphenWithMinus, and zero stays unsigned.
            when {
                priceValue.isPositive() -> append("+$formattedPrice")
                priceValue.isNegative() -> append(replaceHyphenWithMinus(formattedPrice))
                else -> append(formattedPrice)
            }
            // The unit is "%" when isPriceInPercent is set and the currency's symbol otherwise;
            // for example, a positive price in percent gives "+<price> % (<diff>%)", where diff is
            // the absolute value of diffPercent.
            append(" ").append(if (isPriceInPercent) "%" else currencyType.symbol).append(" (")
                .append(DecimalUtils.format(diffPercent.abs(), 2, diffMinScale))
                .append("%)")
                .toString()
        }

        /**
         * Puts the diff_content_description string and a space before the vocalized formatted
         * text, the same way PortfolioIncomeText does.
         */
        override fun talkbackText(context: Context): String? =
            context.getString(R.string.diff_content_description).plus(" ")
                .plus(TalkbackHelper(context.resources).vocalize(formattedText, currencyType))

        override fun plainText(): String =
            formattedText

        override fun toSpannedText(context: Context): SpannedString {
            // Zero is neither positive nor negative, so it takes the secondary colour.
            @ColorInt val color = when {
                priceValue.isPositive() -> context.getColor(R.color.ds_color_green_6)
                priceValue.isNegative() -> context.getColor(R.color.ds_color_red_5)
                else -> ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)
            }

            return SpannableStringBuilder().apply {
                appendColorSpan(this, formattedText, color)
            }.run(::SpannedString)
        }

    }

    /**
     * Takes its text ready-made; in this class currency feeds only the TalkBack vocalization and
     * may be null.
     */
    data class PortfolioIncomeText(
        val currency: Currency?,
        private val value: BigDecimal?,
        private val isBalance: Boolean,
        private val contentDescription: String
    ) : DisplayText() {
        /**
         * The text is contentDescription unchanged. value only picks the colour.
         */
        @JvmField val displayText: String = contentDescription

        /**
         * Creates a new TalkbackHelper from the context's resources on every call.
         */
        override fun talkbackText(context: Context): String? {
            val talkbackHelper = TalkbackHelper(context.resources)
            return context.getString(R.string.diff_content_description) + " " + talkbackHelper.vocalize(displayText, currency)
        }

        override fun plainText(): String =
            displayText

        override fun toSpannedText(context: Context): SpannedString {
            @ColorInt val color = when {
                // isBalance is checked first, so it overrides the sign colour. A null value
                // also falls through to secondary.
                isBalance -> ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)
                // The ?. with == true turns a null value into false for both sign checks.
                value?.isPositive() == true -> context.getColor(R.color.ds_color_green_6)
                value?.isNegative() == true -> context.getColor(R.color.ds_color_red_5)
                else -> ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)
            }

            return SpannableStringBuilder().apply {
                appendColorSpan(this, displayText, color)
            }.run(::SpannedString)
        }
    }

    /**
     * A single shared instance for no text; it returns null for TalkBack rather than an empty
     * string.
     */
    object EmptyText: DisplayText() {
        private val EMPTY = ""

        override fun talkbackText(context: Context): String? = null

        override fun plainText(): String =
            EMPTY

        override fun toSpannedText(context: Context): SpannedString =
            SpannedString(EMPTY)
    }
}
