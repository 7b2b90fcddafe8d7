/*
 * Routes a tap on a CMS preview item to a screen. If the item has a document but no link, it opens
 * the story tutorial at the first story, using the router found among the fragment's parents.
 * Otherwise the preview's action type chooses between a share action and a URL action, and the
 * injected navigator opens it.
 */
package app.cms2

import androidx.fragment.app.Fragment
import app.contentapi.TitleProvider
import app.currency3.UiHelpers
import app.feedback4.CalsaNor
import cms.campaign.action.ShareAction
import cms.campaign.action.UrlAction
import inv.feature.sbercmsservice.api.domain.models.actions.ActionType
import inv.feature.sbercmsservice.api.domain.models.preview.Preview
import share.app.navigation.TutorialsScreen
import ui.navigation.FragmentNavigator
import unnamed.CommonUtils2

class PreviewActionHandler(
    private val router: FragmentNavigator,
    private val sourceProvider: TitleProvider
) : CmsPlaceHandler {
    override fun openPlace(previewItem: CalsaNor, fragment: Fragment) {
        val item = previewItem.previewItem
        // hasDoc is nullable, so null counts as false; a true value with a non-empty link falls
        // through to the link routing below.
        if (item.hasDoc == true) {
            val url = item.preview?.link?.link
            if (url.isNullOrEmpty()) {
                UiHelpers.openTutorialScreen(
                    CommonUtils2.findConveyRouterInParents(fragment),
                    TutorialsScreen.StoryScreen(storyPosition = 0, fromPlace = previewItem.place.value, contentBrokerVersion = sourceProvider.getTitle())
                )
                return
            }
        }

        val previewLink = item.preview?.link?.link
        // Only a null link skips navigation; an empty string still builds an action and opens it.
        val route = if (previewLink != null) {
            when (item.preview?.actionType) {
                Preview.ActionType.SHARE -> ShareAction(previewLink)
                Preview.ActionType.EXTERNAL_LINK -> UrlAction(ActionType.EXTERNAL_LINK, previewLink)
                else -> UrlAction(ActionType.DEFAULT, previewLink)
            }
        } else {
            null
        }
        if (route != null) {
            router.openScreen(fragment, route)
        }
    }
}
