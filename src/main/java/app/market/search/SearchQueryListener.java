/*
 * Forwards each search text change straight to the fragment's view model as the current query.
 */
package app.market.search;

import ru.pellalor.nova.core.view.search.AppBarSearchView;

import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment;

import instrument.view.ItemMarker;

public final class SearchQueryListener implements AppBarSearchView.QueryTextListener {

	public final BaseInstrumentsListFragment<?> fragment;

	public SearchQueryListener(BaseInstrumentsListFragment<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQueryChanged(String text) {
		fragment.getViewModel().setQuery(text);
	}

	/**
	 * Submitting needs no action here, because every change has already been pushed to the view
	 * model.
	 */
	@Override
	public void onQuerySubmitted() {
	}

}
