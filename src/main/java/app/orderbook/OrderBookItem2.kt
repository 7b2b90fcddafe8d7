/*
 * One order-book row: price, quantity and an optional yield that may be null.
 */
package app.orderbook

import java.math.BigDecimal

public data class OrderBookItem2(
	public val price: BigDecimal,
	public val quantity: Long,
	public val `yield`: BigDecimal?) {

	public override fun toString(): String =
		"OrderBookItem(price=$price, quantity=$quantity, yield=${`yield`})"
}
