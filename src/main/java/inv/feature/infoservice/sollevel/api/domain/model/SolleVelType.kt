package inv.feature.infoservice.sollevel.api.domain.model

/** Kind of an analytics selection; [value] is the selection type as the server names it. */
enum class SolleVelType(val value: String) {
    REGULAR("REGULAR"),
    THEMATIC("THEMATIC"),
}
