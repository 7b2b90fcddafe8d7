package inv.feature.portfolio.main.composite.common

/**
 * Lifecycle events of the portfolio screen that its sections follow.
 */
enum class PortfolioLifecycle {
    Initialize,
    Started,
    Resume,
    Pause,
    Stopped,
    Destroy,
}
