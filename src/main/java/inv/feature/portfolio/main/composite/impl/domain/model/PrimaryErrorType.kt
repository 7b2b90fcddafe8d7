package inv.feature.portfolio.main.composite.impl.domain.model

/**
 * The error shown in a portfolio header: which of its values is missing or incorrect.
 */
enum class PrimaryErrorType {
    NO_VALUE_PROFIT_HEADER,
    NO_VALUE_HEADER,
    NO_PROFIT_HEADER,
    INCORRECT_VALUE_HEADER,
    INCORRECT_VALUE_NO_PROFIT_HEADER,
    INCORRECT_VALUE_PROFIT_HEADER,
    INCORRECT_PROFIT_HEADER,
}
