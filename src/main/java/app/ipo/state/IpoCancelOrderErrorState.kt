/*
 * Error screen content for cancel orders, where buttonText is nullable.
 */
package app.ipo.state

data class IpoCancelOrderErrorState(
    val title: String,
    val description: String,
    val drawableRes: Int,
    val buttonText: String?,
)
