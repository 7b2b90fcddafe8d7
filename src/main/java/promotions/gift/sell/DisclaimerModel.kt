/*
 * A disclaimer with an optional title, its link text and a file key.
 */
package promotions.gift.sell

data class DisclaimerModel(
    val title: String?,
    val linkText: String,
    val fileKey: String,
)
