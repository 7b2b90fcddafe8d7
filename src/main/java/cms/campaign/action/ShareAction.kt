/*
 * Models a share action that holds a URL, with its type fixed to SHARE_LINK and passed on to
 * UiHelpers.
 */
package cms.campaign.action

import app.currency3.UiHelpers
import inv.feature.sbercmsservice.api.domain.models.actions.ActionType

data class ShareAction(val urlAddress: String) : UiHelpers(ActionType.SHARE_LINK) {
    // Share actions always carry the SHARE_LINK type
    override val actionType: ActionType = ActionType.SHARE_LINK

    /**
     * Since actionType never varies, two instances with the same urlAddress hash equally.
     */
    override fun hashCode(): Int = actionType.hashCode() * 31 + urlAddress.hashCode()

    override fun toString(): String = "ShareAction(actionType=$actionType, urlAddress=$urlAddress)"
}
