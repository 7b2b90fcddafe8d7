package menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import inv.coreui.fragment.BaseScopeFragment
import ru.melrano.investor.R

/**
 * Clicks of the notification feed's toolbar menu (nf_main_menu): the search item opens its search
 * field, whose focus and queries the feed's own listeners follow. menuKind is the number the
 * screen gives its menu; the feed's is 1.
 */
class MenuItemClickListener(
    private val fragment: BaseScopeFragment,
    private val menuKind: Int,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_search) return false
        return item.expandActionView()
    }
}
