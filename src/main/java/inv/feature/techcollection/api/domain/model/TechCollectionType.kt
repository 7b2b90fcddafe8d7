package inv.feature.techcollection.api.domain.model

/** Kind of a tech collection; [key] is the collection's type as the server names it. */
enum class TechCollectionType(val key: String) {
    PERCENT_CHANGE("PERCENT_CHANGE"),
    FAVORITE("FAVORITE"),
    GROW_AND_FALL("GROW_AND_FALL"),
    INVESTOR("INVESTOR"),
    LOW_COST_STOCKS("LOW_COST_STOCKS"),
    UPS_DOWNS("UPS_DOWNS"),
    EXPERT_BUY("EXPERT_BUY"),
    VIRTUAL_ADVISOR("VIRTUAL_ADVISOR"),
}
