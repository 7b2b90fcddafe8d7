package inv.feature.tutorials.term.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.pellalor.nova.core.view.search.AppBarSearchView

class TermsSearchListener(
        private val fragment: TermsFragment
) : AppBarSearchView.QueryTextListener {

    override fun onQueryChanged(newText: String) {
        with(fragment.viewModel) {
            // No search is launched when the text equals the last applied query.
            if (newText != searchQuery) {
                viewModelScope.launch {
                    searchTerms(newText)
                }
            }
        }
    }

    override fun onQuerySubmitted() {}
}
