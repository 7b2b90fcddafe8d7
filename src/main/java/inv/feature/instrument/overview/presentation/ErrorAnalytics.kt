package inv.feature.instrument.overview.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsErrorData

/** An overview block shows its error plug: sent as the error session event, as the about-company screen does. */
internal fun AnalyticsTracker.trackError(errorData: InstrumentAnalyticsErrorData) = logSession(errorData)

/** An overview block failed to load and shows nothing: sent as the error flow event. */
internal fun AnalyticsTracker.reportError(errorData: InstrumentAnalyticsErrorData) = logFlow(errorData)
