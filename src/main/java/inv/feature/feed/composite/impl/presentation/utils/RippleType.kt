package inv.feature.feed.composite.impl.presentation.utils

/**
 * Ripple shape: WITHBORDER (ordinal 0) is bounded by the view, BORDERLESS (ordinal 1) is not.
 */
enum class RippleType {
    WITHBORDER,
    BORDERLESS,
}
