/*
 * Closed set of agreement events, each giving its own text label; Balance carries agreement info,
 * an optional initial layout and four product-cell lists, while OpenAccount and OpenIis carry no
 * data.
 */
package app.agreement.vo

import inv.coreui.cell.RequklerProductCell

sealed class AgreementEvent {
    abstract fun label(): String

    data class Balance(
        val info: AgreementInfoVO,
        val initialConfiguration: AgreementInitialConfigurationVO?,
        val stocks: List<RequklerProductCell.ProductCellVO>,
        val bonds: List<RequklerProductCell.ProductCellVO>,
        val funds: List<RequklerProductCell.ProductCellVO>,
        val currencies: List<RequklerProductCell.ProductCellVO>,
    ) : AgreementEvent() {
        /**
         * Only the agreement number goes into the label, so an agreement numbered "123" gives
         * Balance(123).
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
