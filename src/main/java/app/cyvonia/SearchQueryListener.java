/*
 * Passes every change of the app bar search text to the fragment's view model as it happens;
 * submitting the query triggers nothing further.
 */
package app.cyvonia;

import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;


import ru.pellalor.nova.core.view.search.AppBarSearchView;

public final class SearchQueryListener implements AppBarSearchView.QueryTextListener {

  public final CyvoNiaFragment fragment;

  public SearchQueryListener(CyvoNiaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onQueryChanged(String query) {
    this.fragment.getViewModel().onSearchTextChanged(query);
  }

  @Override
  public void onQuerySubmitted() {
  }
}
