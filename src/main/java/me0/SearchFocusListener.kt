package me0

import android.view.View
import androidx.fragment.app.Fragment
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.feature.market.search.api.presentation.navigation.MarketSearchScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * Search field focus listener of a market screen; [type] 1 is the plain market main screen, where
 * focusing the field opens the market search screen; [type] 2 is the notification feed's toolbar
 * search, where focusing the field is tracked as a search click.
 */
class SearchFocusListener(private val fragment: Fragment, private val type: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (type == 1 && hasFocus) {
            view.clearFocus()
            fragment.findConveyRouterInParents().navigateForward(MarketSearchScreen(SelectionMode.OPEN_DETAILS))
        }
        if (type == 2 && hasFocus) {
            (fragment as CyvoNiaFragment).viewModel.analytics.trackSearchClick()
        }
    }
}
