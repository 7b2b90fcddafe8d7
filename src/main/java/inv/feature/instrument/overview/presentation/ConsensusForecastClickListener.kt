/*
 * Handles a tap on a consensus forecast. It first logs the instrument's id and type with the
 * forecast's recommendation index. Then it navigates forward to the forecast detail screen for the
 * instrument's ISIN.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import forecast.ConsensusForecast
import inv.feature.infoservice.forecast.api.presentation.navigation.ForecastDetailScreen
import unnamed.CommonUtils2

class ConsensusForecastClickListener(
    private val fragment: InstrumentDetailOverviewFragment,
    private val forecast: ConsensusForecast,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.forecastAnalytics.logItemIndex(
            fragment.analyticsParams,
            id = fragment.viewModel.screen.instrumentId,
            type = fragment.viewModel.screen.instrumentType.type,
            index = forecast.recommendation.index,
        )
        // The router is looked up from the fragment's parent chain on every click instead of being
        // stored.
        val router = CommonUtils2.findConveyRouterInParents(fragment)
        CommonUtils2.navigateForward(router, ForecastDetailScreen(fragment.viewModel.screen.instrumentIsin))
    }
}
