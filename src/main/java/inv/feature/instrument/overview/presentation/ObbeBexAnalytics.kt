package inv.feature.instrument.overview.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams

/** A click on the overview's margin trade icons, with the directions they show: sent as the hover event, which carries a direction. */
internal fun AnalyticsTracker.trackObbeBexClick(params: InstrumentAnalyticsCommonParams, direction: String?) = logHover(params, direction)
