/*
 * An order number for a gift, with an optional ticker, class code, logo URL and title.
 */
package promotions.gift.sell

data class GiftOrderModel(
    val order: Int,
    val ticker: String?,
    val classCode: String?,
    val logoUrl: String?,
    val title: String?
)
