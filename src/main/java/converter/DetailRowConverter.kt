package converter

import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexAgreementResponse
import obbeBex.AgreementId
import obbeBex.AgreementItem

/**
 * Maps one agreement of the detail socket's connect response to an account list row.
 */
class DetailRowConverter {

    fun convert(response: ObbeBexAgreementResponse): AgreementItem =
        AgreementItem(AgreementId(response.agreementNumber, response.agreementName))
}
