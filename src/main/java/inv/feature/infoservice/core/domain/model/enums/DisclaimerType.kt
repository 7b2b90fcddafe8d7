package inv.feature.infoservice.core.domain.model.enums

/**
 * The kinds of disclaimer a screen asks for. The lowercased name keys the disclaimer's location,
 * and the order picks its content config entry (DisclaimerInteractorImpl): qualified comments and
 * selections, unqualified ones, the research and daily reviews, invest ideas, company profile.
 */
enum class DisclaimerType {
    COMMENT_QUAL,
    COMMENT_NOT_QUAL,
    SIR_DISCLAIMER,
    RETAIL_DAILY,
    INVEST_IDEA,
    THEMATIC_SELECTION_NOT_QUAL,
    THEMATIC_SELECTION_QUAL,
    INDICATORS,
    COMPANY_PROFILE,
}
