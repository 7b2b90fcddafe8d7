/*
 * Shows the OTC banner when true is emitted, and sets it to GONE when false is emitted, so it
 * takes no layout space.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class OtcBannerCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.otcBanner.visibility = if (value) View.VISIBLE else View.GONE
    }
}
