package inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors

/**
 * The asset value that an error is about.
 */
enum class ErrorProperty {
    VALUE,
    PROFIT
}
