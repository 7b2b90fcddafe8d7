package inv.feature.portfolio.main.composite.impl.domain.model

/**
 * What is wrong with a portfolio value: it is missing or it is incorrect.
 */
enum class PortfolioErrorType {
    NULL_VALUE,
    INCORRECT_VALUE
}
