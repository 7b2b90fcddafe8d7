package we0

import androidx.lifecycle.ViewModel
import app.coordinator.model.FeatureToggle2
import app.remote.TextResolver
import toggles.MarketFeatureToggles

/**
 * The market main screen's instrument carousel: shown while the market toggles allow the carousel
 * and its own switch is on.
 */
class AgreementSlices(val preferences: MarketFeatureToggles, resolver: TextResolver) : ViewModel() {

    val featureToggle: FeatureToggle2 = marketToggle(resolver, "instrumentsCarousel")
}
