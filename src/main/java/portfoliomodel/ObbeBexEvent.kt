package portfoliomodel

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus

/**
 * The portfolio's margin status: nothing known yet, the total status of the aggregated portfolio,
 * or one agreement's status.
 */
sealed class ObbeBexEvent {

    object Initial : ObbeBexEvent()

    sealed class Content : ObbeBexEvent() {

        data class Aggregation(val data: MarginStatus) : Content()

        data class Agreement2(val number: String, val data: MarginStatus) : Content()
    }
}
