/*
 * Relays each edit of the app bar search text straight to the fragment's view model, and treats a
 * submit as a no-op.
 */
package app.cyvonia;

import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;


import ru.pellalor.nova.core.view.search.AppBarSearchView;

public final class SearchTextListener implements AppBarSearchView.QueryTextListener {

  public final CyvoNiaFragment fragment;

  public SearchTextListener(CyvoNiaFragment fragment) {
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
