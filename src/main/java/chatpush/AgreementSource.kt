package chatpush

import chatpushmodel.AgreementState
import inv.util.result.InvestorResult

/**
 * The chat push settings of the user: read them, or change them and get the stored result.
 */
interface AgreementSource {

    suspend fun getChatPushProps(): InvestorResult<AgreementState>

    suspend fun updateChatPushProps(
        isEnabled: Boolean,
        isShortMessage: Boolean,
        isCopyInfoEnabled: Boolean
    ): InvestorResult<AgreementState>
}
