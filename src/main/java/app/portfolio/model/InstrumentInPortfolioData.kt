/*
 * Bundles an agreement with its agreement slice and exposes the agreement's accounts.
 */
package app.portfolio.model

import app.portfolio.slices.AgreementSlice
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement

data class InstrumentInPortfolioData(
    val agreement: Agreement,
    val agreementSlice: AgreementSlice
){
    /**
     * Read once at construction; being outside the constructor, it is left out of equals,
     * hashCode, copy and toString.
     */
    val agreementItems = agreement.accounts
}
