package inv.design.components.cell

/**
 * Which rating bar a product cell shows: the star bar or the six-step rice bar.
 */
enum class RatingBarType {
    STARS_BAR,
    RICE_BAR,
}
