package me0

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * Toolbar menu listener of a market screen; [type] 1 is the plain market main screen, whose
 * favorites item opens the favorites tab.
 */
class ToolbarMenuListener(private val fragment: Fragment, private val type: Int) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = when {
        type == 1 && item.itemId == R.id.menu_favorites -> {
            fragment.findConveyRouterInParents().navigateForward(MarketRootScreen(fragment = "FAVORITES"))
            true
        }
        else -> false
    }
}
