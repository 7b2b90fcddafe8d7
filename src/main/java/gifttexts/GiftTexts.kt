package gifttexts

import android.content.Context
import inv.feature.promotions.api.domain.model.GiftInstrument
import java.math.BigDecimal
import java.util.Currency
import ru.melrano.investor.R
import unnamed.formatNumber

/**
 * A gift's amount as shown and as spoken: the number of pieces, with the whole-piece count in the
 * plural form. A fractional count keeps its fraction in the number.
 */
fun getGiftAmountTexts(
    context: Context,
    count: BigDecimal,
    currencyType: Currency,
    currentPrice: BigDecimal?,
): Pair<String, String> {
    val number = count.formatNumber(maxOf(0, count.stripTrailingZeros().scale()))
    val word = context.resources.getQuantityString(R.plurals.count_pieces_simple_plurals, count.toInt())
    val text = "$number $word"
    return text to text
}

/**
 * The gift's current cost, its price times its count with two fraction digits and the currency
 * symbol; null without a price or a count.
 */
fun GiftInstrument.instrumentCostText(): String? {
    val price = currentPrice ?: return null
    val amount = count ?: return null
    return "${(price * amount).formatNumber(2)} ${currencyType.symbol}"
}
