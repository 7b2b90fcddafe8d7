/*
 * Moshi adapter that reads an integer JSON field as NonTradeAgreementType and writes the type back
 * as its integer code.
 */
package inv.feature.nontrade.impl.data.util

import agreement.toBririTiaAgreementType
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object AgreementTypeAdapter {
    @FromJson
    fun fromJson(value: Int): NonTradeAgreementType {
        return value.toBririTiaAgreementType()
    }

    @ToJson
    fun toJson(agreementType: NonTradeAgreementType): Int {
        // A round trip depends on toBririTiaAgreementType mapping this code back to the same type.
        return agreementType.code
    }
}
