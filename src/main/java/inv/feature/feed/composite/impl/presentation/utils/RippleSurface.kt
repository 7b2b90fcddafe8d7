package inv.feature.feed.composite.impl.presentation.utils

/**
 * Where a clickable view gets its ripple: FOREGROUND (ordinal 0) or BACKGROUND (ordinal 1).
 */
enum class RippleSurface {
    FOREGROUND,
    BACKGROUND,
}
