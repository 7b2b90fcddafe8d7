package inv.feature.techcollection.impl.presentation.viewmodel

/** The tech collection screen's state: loading shimmer, error (nothing loaded), or the list. */
enum class ContentState {
    INITIALIZED,
    LOADED,
    UPDATED,
}
