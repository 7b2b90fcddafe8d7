package inv.feature.instrument.overview.presentation

import toggles.FeatureToggles

/** The about-company screen reads the analytics toggle as a property; the toggles declare it as a function. */
internal val FeatureToggles.isAnalyticsEnabled: Boolean get() = isAnalyticsEnabled()
