package trading

import androidx.fragment.app.Fragment
import app.currency3.UiHelpers
import deeplink2.DeepLinks

/**
 * Opens the order form for an instrument through the app's "order" link: the transaction type
 * (transaction_buy or transaction_sell), the trade item (the family's name), class code, ticker and,
 * when one is given, the order type.
 */
fun Fragment.openTransaction(
    ticker: String,
    classCode: String,
    orderTypeCode: String?,
    familyName: String,
    source: String,
) {
    val uri = DeepLinks.createBaseBuilder().apply {
        authority("order")
        appendQueryParameter("transaction_type", source)
        appendQueryParameter("tradeItem", familyName)
        appendQueryParameter("classcode", classCode)
        appendQueryParameter("ticker", ticker)
        orderTypeCode?.let { appendQueryParameter("order_type", it) }
    }.build()
    UiHelpers.openUri(this, uri)
}
