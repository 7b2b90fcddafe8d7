package inv.feature.infoservice.sollevel.api.domain.model

/**
 * The kind of a thematic selection's content block, by the "type" that the block's metadata gives:
 * the generic description block or an analyst's comment.
 */
enum class ThematicSelectionBlockType(val value: String) {
    GENERIC("generic"),
    COMMENT("comment"),
}
