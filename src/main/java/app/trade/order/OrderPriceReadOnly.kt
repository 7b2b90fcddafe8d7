/*
 * Read-only counterpart of OrderPriceEditable: it holds the price as plain text with a description
 * provider, and its subtitle may be null.
 */
package app.trade.order

import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.pellalor.nova.core.utils.CharSequenceResProvider

data class OrderPriceReadOnly(
    val isError: Boolean,
    val value: String,
    val valueDescription: CharSequenceProvider,
    val hint: CharSequenceResProvider,
    val subtitle: String?
)
