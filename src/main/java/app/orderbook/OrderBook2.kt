/*
 * Holds buy and sell order-book rows with two maximum quantities; toString labels the output
 * "OrderBook".
 */
package app.orderbook

public data class OrderBook2(
	public val buy: List<OrderBookItem2>,
	public val sell: List<OrderBookItem2>,
	public val maxBuyQuantity: Long,
	public val maxSellQuantity: Long) {

	public override fun toString(): String =
		"OrderBook(buy=$buy, sell=$sell, maxBuyQuantity=$maxBuyQuantity, maxSellQuantity=$maxSellQuantity)"
}
