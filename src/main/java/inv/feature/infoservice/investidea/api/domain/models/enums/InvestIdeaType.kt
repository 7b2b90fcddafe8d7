package inv.feature.infoservice.investidea.api.domain.models.enums

/**
 * Direction of an invest idea. The server sends BUY or SELL ("buy", "sell" over REST); any other
 * value maps to UNKNOWN.
 */
enum class InvestIdeaType {
    BUY,
    SELL,
    UNKNOWN;

    /** Java callers look the type up by name through the companion. */
    companion object
}
