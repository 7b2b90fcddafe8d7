package app.shared

/**
 * State shared between the holders that UiHelpers keeps lazily.
 */
interface SharedState
