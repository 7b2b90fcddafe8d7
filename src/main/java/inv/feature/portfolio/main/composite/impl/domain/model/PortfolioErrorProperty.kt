package inv.feature.portfolio.main.composite.impl.domain.model

/**
 * The portfolio value that an error is about; named as the socket's ErrorPropertyDto.
 */
enum class PortfolioErrorProperty {
    VALUE,
    PROFIT
}
