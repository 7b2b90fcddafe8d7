package inv.feature.nontrade.impl.data.util

import agreement.toBririTiaAgreementType
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import pg.f_2
import pg.m_2

internal object AgreementTypeAdapter {
    @f_2
    fun fromJson(value: Int): NonTradeAgreementType {
        return value.toBririTiaAgreementType()
    }

    @m_2
    fun toJson(agreementType: NonTradeAgreementType): Int {
        // Serialized as its numeric code, the same Int form that fromJson reads.
        return agreementType.code
    }
}
