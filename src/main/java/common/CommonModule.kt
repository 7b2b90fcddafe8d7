package common

/**
 * The shared API that feature flag implementations resolve their toggles through (TextResolver).
 * It is the toggles library's API module under a second name: TogglesLibraryImpl registers under
 * e71.ApiModuleProvider and gives the TextResolver, so the features that list CommonModule reach
 * that same implementation.
 */
typealias CommonModule = e71.ApiModuleProvider
