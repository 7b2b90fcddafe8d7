/*
 * Turns search-bar text changes into view-model searches, cancelling the previous search job
 * before launching the next one.
 */
package inv.feature.tutorials.term.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pellalor.nova.core.view.search.AppBarSearchView

class TermsSearchListener(
        private val fragment: TermsFragment
) : AppBarSearchView.QueryTextListener {

    private var searchJob: Job? = null

    override fun onQueryChanged(newText: String) {
        with(fragment.viewModel) {
            // searchQuery changes only after a search finishes, so repeating the last completed
            // query launches nothing.
            if (newText != searchQuery) {
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    searchTerms(newText)
                }
            }
        }
    }

    override fun onQuerySubmitted() {}
}
