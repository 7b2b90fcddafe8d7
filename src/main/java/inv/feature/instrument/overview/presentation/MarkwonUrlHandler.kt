/*
 * Passes each URL it receives to the hosting fragment's openUrl extension.
 */
package inv.feature.instrument.overview.presentation

import inv.coreui.extensions.openUrl

internal class MarkwonUrlHandler(private val fragment: InstrumentDetailOverviewFragment) : (String) -> Unit {

    override fun invoke(url: String) {
        fragment.openUrl(url)
    }
}
