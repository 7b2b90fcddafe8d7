/*
 * One numbered sale condition with completed and required flags, and an optional type, progress
 * percent, deeplink button and list of gift orders.
 */
package promotions.gift.sell

data class SaleConditionModel(
    val order: Int,
    val title: String,
    val subtitle: String?,
    val isCompleted: Boolean,
    val isRequired: Boolean,
    val type: String?,
    val progressPercent: Int?,
    val button: DeeplinkButtonModel?,
    val giftsOrder: List<GiftOrderModel>?,
)
