package inv.network.entity.servicebanners

/**
 * Описывает места отображения сервисного контента
 */
enum class ServiceContentPlace(
    val value: String
) {
    /**
     * The identifier string is value, not the constant's name.
     */
    PORTFOLIO_TOP("si2PortfolioServiceTop")
}
