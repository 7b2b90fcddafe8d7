package inv.feature.infoservice.investidea.api.domain.models.enums

/**
 * Who published an invest idea. The server sends INVEST_IDEI or SIR; any other value maps to
 * UNKNOWN.
 */
enum class InvestIdeaSource {
    INVEST_IDEI,
    SIR,
    UNKNOWN;

    /** Java callers look the source up by name through the companion. */
    companion object
}
