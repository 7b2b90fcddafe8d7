package we0

import androidx.lifecycle.ViewModel
import app.coordinator.model.FeatureToggle2
import app.remote.TextResolver

/**
 * The market main screen's instrument list (bonds, currency, funds, stocks): shown while its switch
 * is on.
 */
class InstrumentListViewModel(resolver: TextResolver) : ViewModel() {

    val featureToggle: FeatureToggle2 = marketToggle(resolver, "instrumentList")
}
