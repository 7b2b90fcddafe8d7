package app.agreement.vo

import inv.coreui.cell.RequklerProductCell

sealed class AgreementEvent {
    abstract fun label(): String

    /**
     * initialConfiguration is optional; each asset list may be empty.
     */
    data class Balance(
        val info: AgreementInfoVO,
        val initialConfiguration: AgreementInitialConfigurationVO?,
        val stocks: List<RequklerProductCell.Model>,
        val bonds: List<RequklerProductCell.Model>,
        val funds: List<RequklerProductCell.Model>,
        val currencies: List<RequklerProductCell.Model>,
    ) : AgreementEvent() {
        /**
         * Only the agreement number goes into the label, never the asset lists.
         */
        override fun label(): String = "Balance(${info.number})"
    }

    object OpenAccount : AgreementEvent() {
        override fun label(): String = "OpenAccount"
    }

    object OpenIis : AgreementEvent() {
        override fun label(): String = "OpenIis"
    }
}
