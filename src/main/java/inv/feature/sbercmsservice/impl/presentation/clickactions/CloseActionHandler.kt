package inv.feature.sbercmsservice.impl.presentation.clickactions

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cms.campaign.action.CloseCampaignAction
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import ui.navigation.FragmentNavigator
import app.currency3.UiHelpers

class CloseActionHandler : FragmentNavigator {

    override fun openScreen(fragment: Fragment, action: UiHelpers) {
        if (action !is CloseCampaignAction) return

        val viewModel by fragment.activityViewModels<TutorialViewModel>()

        // finish() runs when the fragment cannot pop back, and also when popping throws, so a
        // failure still reaches the view model.
        runCatching {
            if (UiHelpers.popBack(fragment).not()) {
                viewModel.finish()
            }
        }.onFailure { viewModel.finish() }
    }
}
