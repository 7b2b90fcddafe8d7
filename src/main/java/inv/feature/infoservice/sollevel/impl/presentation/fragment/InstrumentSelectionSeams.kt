package inv.feature.infoservice.sollevel.impl.presentation.fragment

import android.os.Bundle
import app.analytics9.AnalyticsLogger
import routing.findParentRouter
import routing.goBack

// The selection instrument screen calls its analytics with the selection's id, the instrument's
// isin and ticker by name; these forward them in order to the logger's events.

internal fun AnalyticsLogger.logEventWithParams(id: String, isin: String?, ticker: String) =
    logEventWithParams(id, isin, ticker)

internal fun AnalyticsLogger.logAction(id: String, isin: String?, ticker: String) = logAction(id, isin, ticker)

internal fun AnalyticsLogger.trackShare(id: String, isin: String?, ticker: String) = trackShare(id, isin, ticker)

internal fun AnalyticsLogger.logNavigation(id: String, isin: String?, ticker: String) = logNavigation(id, isin, ticker)

/**
 * An action on any of the screen's popup alerts leaves the screen, as on the selection's own
 * screen ([result] carries nothing that changes that).
 */
internal fun RegularSelectionInstrumentFragment.onAlertPopupResult(@Suppress("UNUSED_PARAMETER") result: Bundle) =
    goBack(findParentRouter())
