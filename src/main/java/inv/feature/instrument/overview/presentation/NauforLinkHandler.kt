/*
 * Logs a start event with the fragment's analytics params, then opens the URL through
 * openInBrowserSafely.
 */
package inv.feature.instrument.overview.presentation

import inv.coreui.extensions.openInBrowserSafely

internal class NauforLinkHandler(private val fragment: InstrumentDetailOverviewFragment) : (String) -> Unit {

    override fun invoke(url: String) {
        fragment.forecastAnalytics.logStart(fragment.analyticsParams)
        fragment.openInBrowserSafely(url)
    }
}
