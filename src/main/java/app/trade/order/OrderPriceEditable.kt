/*
 * State of an editable order price: a BigDecimal price, currency text, mantissaLength, a hint, a
 * suffix, an error flag and a nullable subtitle.
 */
package app.trade.order

import ru.pellalor.nova.core.utils.CharSequenceResProvider
import java.math.BigDecimal

data class OrderPriceEditable(
    val isError: Boolean,
    val price: BigDecimal,
    val currency: String,
    val mantissaLength: Int,
    val hint: CharSequenceResProvider,
    val subtitle: String?,
    val suffix: String
)
