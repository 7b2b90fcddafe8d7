/*
 * Holds a market indicator's logo, title, last price with its change, and a list of values.
 */
package fensavex

import feed.vo.TextVO

data class MarketIndicatorVO(
    val logoUrl: String,
    val title: TextVO,
    val lastPrice: TextVO,
    val lastPriceChange: TextVO,
    val lastPriceTextAttr: Int,
    val indicatorValues: List<ValueVO>
)
