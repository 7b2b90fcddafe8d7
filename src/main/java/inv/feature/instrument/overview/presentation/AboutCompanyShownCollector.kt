/*
 * On each emission of the about-company shown flow, checks whether the card inside the scroll view
 * is fully on screen and, at most once per fragment flag, logs the company sector.
 */
package inv.feature.instrument.overview.presentation

import android.graphics.Rect
import androidx.core.view.allViews
import inv.feature.instrument.overview.presentation.view.AboutCompanyCardView
import kotlinx.coroutines.flow.collectLatest

/**
 * Logs the about-company card as shown once it becomes fully visible.
 * Emissions after that are ignored.
 */
internal suspend fun InstrumentDetailOverviewFragment.aboutCompanyShownCollector() {
    viewModel.aboutCompanyShownFlow
        .collectLatest {
            if (wasChartInitialized) return@collectLatest
            val aboutCompanyView = it.scrollView.allViews.find { v -> v is AboutCompanyCardView } ?: return@collectLatest
            val bounds = Rect()
            val visible = aboutCompanyView.getGlobalVisibleRect(bounds)
            // Share of the card's height on screen, in percent: with 300 of 400 px visible this
            // gives 75, so the card does not count as fully visible.
            val visibleHeightPercentage = (bounds.height() * 100F) / aboutCompanyView.height.toFloat()
            val isFullyVisible = visible && visibleHeightPercentage == 100F
            if (isFullyVisible) {
                // The flag is set before logging so that every later emission returns at the first
                // check.
                wasChartInitialized = true
                forecastAnalytics.logInput(
                    analyticsParams,
                    viewModel.aboutCompanyState.value.getIfSuccess()?.companySector ?: ""
                )
            }
        }
}
