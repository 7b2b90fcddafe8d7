package toolbar;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;



import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.history.impl.filter.presentation.view.HistoryFilterFragment;
import inv.feature.tutorials.library.impl.presentation.fragment.LibraryFragment;
import inv.feature.tutorials.library.impl.presentation.navigation.FavoriteListScreen;


import ru.melrano.investor.R;

import unnamed.CommonUtils2;


/**
 * id selects the fragment type. If fragment does not match the cast in that branch, a
 * ClassCastException is thrown. Only ids 1 and 2 are here; id 0 and the default wait, unchanged, in
 * wip/src/main/java/toolbar/MenuItemClickListenerOutlines.java.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener {
    public final BaseScopeFragment fragment;
    // Номер ветки в onMenuItemClick
    public final int id;

    public MenuItemClickListener(BaseScopeFragment baseScopeFragment, int i) {
        this.id = i;
        this.fragment = baseScopeFragment;
    }

    /** The tutorials library's favourites item (branch 2), set on the menu item itself. */
    public MenuItemClickListener(BaseScopeFragment baseScopeFragment) {
        this(baseScopeFragment, 2);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BaseScopeFragment baseScopeFragment = this.fragment;
        switch (this.id) {
            case 1:
                HistoryFilterFragment historyFilterFragment = (HistoryFilterFragment) baseScopeFragment;
                int itemId = item.getItemId();
                if (itemId == R.id.action_discard) {
                    // Other items fall through and are still reported as handled.
                    historyFilterFragment.getViewModel().repository.getFilterStore().revertToApplied();
                }
                // Always returns true, so every item click on this screen is consumed.
                return true;
            case 2:
                // Opens the favourites list over the library.
                LibraryFragment libraryFragment = (LibraryFragment) baseScopeFragment;
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(libraryFragment), FavoriteListScreen.instance);
                return true;
        }
        return false;
    }
}
