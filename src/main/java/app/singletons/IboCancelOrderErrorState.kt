/*
 * Title, description and drawable resource ID shown for a cancel-order error.
 */
package app.singletons

import androidx.annotation.DrawableRes

data class IboCancelOrderErrorState(
    val title: String,
    val description: String,
    @DrawableRes val drawableRes: Int,
)
