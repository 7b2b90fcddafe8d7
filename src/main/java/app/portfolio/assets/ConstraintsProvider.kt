package app.portfolio.assets

/**
 * An asset row's error state: whether its error info is shown.
 */
data class ConstraintsProvider(
    val isVisible: Boolean
)
