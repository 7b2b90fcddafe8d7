package inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors

/**
 * What is wrong with an asset value: it is absent or it is incorrect.
 */
enum class ErrorType {
    ABSENT,
    INCORRECT
}
