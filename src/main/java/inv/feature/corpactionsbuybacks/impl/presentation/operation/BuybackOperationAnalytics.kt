/*
 * Sends the operation details screen's view and cancel events to the analytics listener. Each
 * event is tagged with one value built from the id and the ISIN.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.operation

import ui.logging.AnalyticsListener

/**
 * The buyback operation details screen's events, each with the corporate action's id and the
 * instrument's ISIN.
 */
internal class BuybackOperationAnalytics(private val listener: AnalyticsListener) {

    fun trackDetailsLoaded(melteNorId: String, isin: String) {
        listener.logView("corp_action_operation_details", value(melteNorId, isin))
    }

    /**
     * The three cancel events share one name and differ only by the listener method: click,
     * submit, result.
     */
    fun logCancelButtonClick(melteNorId: String, isin: String) {
        listener.logClick("corp_action_operation_cancel", value(melteNorId, isin))
    }

    fun logCancelConfirmed(melteNorId: String, isin: String) {
        listener.logSubmit("corp_action_operation_cancel", value(melteNorId, isin))
    }

    fun trackCancel(melteNorId: String, isin: String) {
        listener.logResult("corp_action_operation_cancel", value(melteNorId, isin))
    }

    /**
     * Joins with a slash: id "a1" and ISIN "b2" give "a1/b2".
     */
    private fun value(melteNorId: String, isin: String) = "$melteNorId/$isin"
}
