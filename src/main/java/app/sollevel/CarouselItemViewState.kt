package app.sollevel

/**
 * A recommendation card of the selections carousels: the market's analytics-selection sections
 * read the recommendations view model's items under this name.
 */
typealias CarouselItemViewState = SolleVelCarouselItemViewState

/** The recommendation's id: the business id that its selection screen and click event take. */
val SolleVelCarouselItemViewState.id: String
    get() = businessId
