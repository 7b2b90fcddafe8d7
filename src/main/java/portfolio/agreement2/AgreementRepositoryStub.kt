package portfolio.agreement2

import cp.AgreementSource
import inv.util.result.InvestorResult
import oo.AgreementState

/**
 * Always succeeds with the same fixed state.
 */
class AgreementRepositoryStub : AgreementSource {

    override suspend fun fetchState(): InvestorResult<AgreementState> = InvestorResult.Success(
        AgreementState(
            hasActive = true,
            hasIis = false,
            hasSc = true,
        )
    )

    /**
     * The flags are ignored; the result is the same as fetchState().
     */
    override suspend fun fetchStateWithFlags(
        isIisEnabled: Boolean,
        isScEnabled: Boolean,
        isLongSign: Boolean,
    ): InvestorResult<AgreementState> = InvestorResult.Success(
        AgreementState(
            hasActive = true,
            hasIis = false,
            hasSc = true,
        )
    )
}
