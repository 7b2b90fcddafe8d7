/*
 * When the search menu item expands with an empty query, focuses the fragment's search view and
 * shows the soft keyboard. If a query is already typed, focus is left alone. Both callbacks return
 * true, which lets the item expand and collapse.
 */
package app.cyvonia;

import android.content.Context;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;


import ru.pellalor.nova.core.view.search.AppBarSearchView;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {

  public final CyvoNiaFragment fragment;

  public SearchExpandListener(CyvoNiaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem menuItem) {
    return true;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem menuItem) {
    if (this.fragment.getViewModel().getFilterState().getSearchQuery().length() == 0) {
      AppBarSearchView searchView = this.fragment.searchView;
      if (searchView == null) {
        searchView = null;
      }
      searchView.requestFocus();
      Context context = this.fragment.requireContext();
      InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
      AppBarSearchView currentSearchView = this.fragment.searchView;
      // Makes the input method rebind to the newly focused view before the keyboard is toggled.
      inputMethodManager.restartInput(currentSearchView != null ? currentSearchView : null);
      // 2 and 1 are InputMethodManager's SHOW_FORCED and HIDE_IMPLICIT_ONLY flags.
      inputMethodManager.toggleSoftInput(2, 1);
    }
    return true;
  }
}
