package app.gift.convert

import android.content.Context
import inv.feature.promotions.api.domain.model.GiftInstrument
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import ru.melrano.investor.R

/**
 * Texts of a gift's product cell: what the gifted shares cost, how many there are, and how the
 * price moved since the gift.
 */
object GiftCellTexts {

    /**
     * The gift's count times its current price, with the currency sign; null while either is
     * unknown.
     */
    @JvmStatic
    fun costText(gift: GiftInstrument): String? {
        val count = gift.count ?: return null
        val price = gift.currentPrice ?: return null
        return money(count.multiply(price), gift.currencyType)
    }

    /**
     * The share count as text and talkback. With a currency and a market price, the count's value
     * follows it.
     */
    @JvmStatic
    fun countText(
        context: Context,
        count: BigDecimal,
        currency: Currency?,
        marketPrice: BigDecimal?
    ): Pair<String, String> {
        val pieces = count.stripTrailingZeros().toPlainString()
        val value = if (currency != null && marketPrice != null) {
            " · " + money(count.multiply(marketPrice), currency)
        } else {
            ""
        }
        return Pair("$pieces шт.$value", context.getString(R.string.count_pieces) + " " + pieces + value)
    }

    /**
     * The market price less the gift's initial price, signed, with the currency sign; null
     * without a market price.
     */
    @JvmStatic
    fun diffText(basePrice: BigDecimal, marketPrice: BigDecimal?, currency: Currency): String? {
        val diff = (marketPrice ?: return null).subtract(basePrice)
        return (if (diff.signum() > 0) "+" else "") + money(diff, currency)
    }

    private fun money(value: BigDecimal, currency: Currency): String =
        value.setScale(2, RoundingMode.HALF_UP).toPlainString() + " " + currency.symbol
}
