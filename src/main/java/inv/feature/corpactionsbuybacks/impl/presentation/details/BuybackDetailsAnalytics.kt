package inv.feature.corpactionsbuybacks.impl.presentation.details

import ui.logging.AnalyticsListener

/**
 * The details screen's hint was tapped: logged as a click under the buyback's id with the
 * instrument's ISIN, as its other steps log under the id.
 */
internal fun AnalyticsListener.trackHintClick(melteNorId: String, isin: String) {
    logClick(melteNorId, isin)
}
