/*
 * Forwards every search-bar text change to the fragment's view model as the new query, while
 * submitting the query does nothing.
 */
package inv.feature.help.faq.impl.presentation

import ru.pellalor.nova.core.view.search.AppBarSearchView

internal class HelpFaqSearchListener(
    private val curFragment: HelpFaqSearchFragment
) : AppBarSearchView.QueryTextListener {

    override fun onQueryChanged(query: String) {
        curFragment.viewModel.updateQueryText(query)
    }

    override fun onQuerySubmitted() {}
}
