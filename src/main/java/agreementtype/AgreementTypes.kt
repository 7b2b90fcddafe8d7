package agreementtype

import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType

/** Whether the agreement is an individual investment account (IIS). */
val NonTradeAgreementType.isIisAccount: Boolean
    get() = this == NonTradeAgreementType.IIS
