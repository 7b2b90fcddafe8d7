package app.feature.singletons

/**
 * Data class, so equality compares title, description and drawableRes together.
 */
data class IboCancelOrderErrorState(
    val title: String,
    val description: String,
    val drawableRes: Int
)
