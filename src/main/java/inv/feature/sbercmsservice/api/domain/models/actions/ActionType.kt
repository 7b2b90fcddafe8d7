package inv.feature.sbercmsservice.api.domain.models.actions

/**
 * What a CMS action does when tapped; each type has its handler in the action type map.
 */
enum class ActionType {
    DEFAULT,
    CLOSE_CAMPAIGN,
    SHARE_LINK,
    EXTERNAL_LINK,
}
