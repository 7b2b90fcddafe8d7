/*
 * Margin status states: Initial before any content, then content that carries a MarginStatus
 * either in aggregate or for one agreement number.
 */
package inv.margin.status

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus

sealed class MarginStatusEvent {

    object Initial: MarginStatusEvent()

    /**
     * The nested sealed level lets callers match both content variants with a single check against
     * Content.
     */
    sealed class Content: MarginStatusEvent() {

        data class Aggregation(val status: MarginStatus): Content()

        data class Agreement(
            val agreementNumber: String,
            val status: MarginStatus
        ): Content()

    }

}
