package inv.feature.ipo.info.impl.presentation.view.cell

/** Width of a shimmer row's left bar: SMALL is the medium shimmer width, LARGE the large one. */
enum class LeftTextLength {
    SMALL,
    LARGE,
}
