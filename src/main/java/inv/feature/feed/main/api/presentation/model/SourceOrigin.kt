package inv.feature.feed.main.api.presentation.model

/**
 * Which news service a feed shows: all of them, Interfax main events or SIR research.
 */
enum class SourceOrigin {
    ANY,
    INTERFAX,
    SIR,
}
