/*
 * On a banner tap, starts the view model's banner action in viewModelScope and logs a leave event
 * at once, without waiting for that action.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Click listener for service banner.
 */
internal class ServiceBannerClickListener(
    private val fragment: InstrumentDetailOverviewFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.run { viewModelScope.launch { onServiceBannerClick() } }
        fragment.forecastAnalytics.logLeave(fragment.analyticsParams)
    }
}
