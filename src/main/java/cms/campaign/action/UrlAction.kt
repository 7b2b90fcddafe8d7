/*
 * Pairs any ActionType with a URL and passes the type on to UiHelpers.
 */
package cms.campaign.action

import app.currency3.UiHelpers
import inv.feature.sbercmsservice.api.domain.models.actions.ActionType

data class UrlAction(override val actionType: ActionType, val urlAddress: String) : UiHelpers(actionType)
