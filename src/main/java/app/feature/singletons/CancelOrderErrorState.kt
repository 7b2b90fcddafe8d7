package app.feature.singletons

import androidx.annotation.DrawableRes

/**
 * The error screen of the legacy cancel-order screen: its title, description and illustration.
 */
data class CancelOrderErrorState(
    val title: String,
    val description: String,
    @DrawableRes val drawableRes: Int,
)
