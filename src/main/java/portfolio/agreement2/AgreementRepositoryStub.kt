/*
 * Fixed AgreementSource that answers both reading and updating with the same successful state,
 * with enabled and copy enabled on and short message off, without any I/O.
 */
package portfolio.agreement2

import cp.AgreementSource
import inv.util.result.InvestorResult
import oo.AgreementState

class AgreementRepositoryStub : AgreementSource {

    /**
     * Every call builds a new AgreementState with the same values.
     */
    override suspend fun getChatPushProps(): InvestorResult<AgreementState> = InvestorResult.Success(
        AgreementState(
            enabled = true,
            shortMessage = false,
            copyEnabled = true,
        )
    )

    /**
     * The flags are ignored; the result is the same as getChatPushProps().
     */
    override suspend fun updateChatPushProps(
        isIisEnabled: Boolean,
        isScEnabled: Boolean,
        isLongSign: Boolean,
    ): InvestorResult<AgreementState> = InvestorResult.Success(
        AgreementState(
            enabled = true,
            shortMessage = false,
            copyEnabled = true,
        )
    )
}
