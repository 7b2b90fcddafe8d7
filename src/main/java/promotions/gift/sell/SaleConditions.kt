/*
 * A titled, non-null list of sale conditions with an optional image, info text, button, preview
 * flag and full disclaimer.
 */
package promotions.gift.sell

data class SaleConditions(
    val title: String,
    val subtitle: String?,
    val imgUrl: String?,
    val conditions: List<SaleConditionModel>,
    val info: String?,
    val button: ButtonInfo?,
    val isPreview: Boolean?,
    val disclaimerFull: DisclaimerModel?,
)
