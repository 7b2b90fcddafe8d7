/*
 * Answers every consent call with a fixed success: setting yields Unit, reading yields true.
 */
package stub.confirmation

import app.profile.ConsentRepository
import inv.util.result.InvestorResult

internal class SuccessConfirmationStub : ConsentRepository {

    override suspend fun setConsent(isSned: Boolean) = InvestorResult.Success(Unit)

    override suspend fun getConsent() = InvestorResult.Success(true)

}
