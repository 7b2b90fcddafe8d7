/*
 * Pairs an agreement number with four plain Int values, none defaulted.
 */
package portfolio.config2

data class PortfolioConfigurationEntity(
    val agreementNumber: String,
    val expandState: Int,
    val period: Int,
    val order: Int,
    val extraVisibility: Int
)
