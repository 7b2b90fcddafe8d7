package inv.feature.portfolio.analytics.api.model

/**
 * The kind of account the user picks to open; [id] is the agreement type code the analytics
 * event carries, the same codes as the network's agreement types.
 */
enum class AgreementType(@JvmField val id: Int) {
    BROKER(1),
    IIS(2),
}
