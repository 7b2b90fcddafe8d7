package agreement

import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType

/** The agreement type with this numeric code; an unknown code gives UNKNOWN. */
fun Int.toBririTiaAgreementType(): NonTradeAgreementType =
    NonTradeAgreementType.values().firstOrNull { it.code == this } ?: NonTradeAgreementType.UNKNOWN
