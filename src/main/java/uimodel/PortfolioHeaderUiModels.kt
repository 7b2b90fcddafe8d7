/*
 * Turns money amounts, signs and percentages into header strings. Each string passes through
 * warnIf, which colours the whole text when its value is flagged.
 */
package uimodel

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.locale.AppLocale
import com.google.android.material.color.MaterialColors
import inv.util.format.Money
import java.math.BigDecimal
import java.text.NumberFormat
import ru.melrano.investor.R
import app.money2.Money as Money2

/**
 * Texts of a portfolio header page: the balance, the diff for the chosen period, and the period
 * alone. A value with an issue is shown in the warning colour.
 */
fun Context.getBalanceUiModel(balance: Money2, hasError: Boolean): CharSequence =
    warnIf(Money(balance.value, balance.currency.currencyCode).format(), hasError)

/**
 * For example, an absolute of 150 with relative 1.234 and period Month gives "+" and the formatted
 * 150, then " (+1.23%) Month", with 1.23 in the locale's style. A null relative drops the bracket,
 * and trim removes the trailing space left by an empty periodName.
 */
fun Context.getAbsoluteDiffUiModel(
    absolute: Money2,
    relative: BigDecimal?,
    periodName: String,
    hasError: Boolean,
): CharSequence {
    val amount = signOf(absolute.value) + Money(absolute.value, absolute.currency.currencyCode).format()
    val percent = relative?.let {
        val format = NumberFormat.getInstance(AppLocale.locale)
        format.maximumFractionDigits = 2
        " (" + signOf(it) + format.format(it) + "%)"
    }.orEmpty()
    return warnIf("$amount$percent $periodName".trim(), hasError)
}

fun Context.getPeriodUiModel(periodName: String): CharSequence = periodName

/**
 * Only values above zero get "+"; zero and negatives get no prefix here.
 */
private fun signOf(value: BigDecimal): String = if (value.signum() > 0) "+" else ""

private fun Context.warnIf(text: String, hasError: Boolean): CharSequence {
    if (!hasError) return text
    // The fixed colour is used only when the theme does not resolve ds_textWarning.
    val color = MaterialColors.getColor(this, R.attr.ds_textWarning, Color.rgb(0xE6, 0x7E, 0x00))
    return SpannableString(text).apply {
        setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
