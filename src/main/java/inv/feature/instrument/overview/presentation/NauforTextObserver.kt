/*
 * Shows the naufor view only while the search query state holds non-null text and renders that
 * text as markdown; null hides it and renders an empty string.
 */
package inv.feature.instrument.overview.presentation

import android.view.View

internal suspend fun observeNaufor(fragment: InstrumentDetailOverviewFragment) {
    fragment.viewModel.searchQueryState.collect {
        val naufor = fragment.binding.naufor
        naufor.setVisibility(if (it != null) View.VISIBLE else View.GONE)
        fragment.nauforMarkdown.setMarkdown(naufor, it ?: "")
    }
}
