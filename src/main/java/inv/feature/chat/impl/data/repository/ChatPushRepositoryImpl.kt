/*
 * Reads and updates chat push settings. The server flags come from the chat data source, while the
 * copy-app-info flag lives in the local draft store, and both are merged into one AgreementState.
 * Each call wraps its work in runCatching and converts the outcome with toInvestorResult.
 */
package inv.feature.chat.impl.data.repository

import inv.feature.chat.impl.data.ChatDataSource
import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import java.util.concurrent.CancellationException
import models.AgreementState
import chat3.ChatDraftStore
import repositories.AgreementSource

class ChatPushRepositoryImpl(
    private val pushApi: ChatDataSource,
    private val settings: ChatDraftStore
) : AgreementSource {

    override suspend fun getChatPushProps(): InvestorResult<AgreementState> {
        // CancellationException is rethrown from onFailure, so coroutine cancellation propagates
        // instead of becoming an error result.
        return (
            runCatching {
                val response = pushApi.fetchChatState()
                // A null sendChatPush counts as disabled.
                AgreementState(
                    enabled = response.sendChatPush ?: false,
                    shortMessage = response.shortChatMsg,
                    copyEnabled = settings.isCopyAppInfo()
                )
            }.onFailure { if (it is CancellationException) throw it }
        ).toInvestorResult()
    }

    override suspend fun updateChatPushProps(
        isEnabled: Boolean,
        isShortMessage: Boolean,
        isCopyInfoEnabled: Boolean
    ): InvestorResult<AgreementState> {
        return (
            runCatching {
                // The local flag is saved before the network call, so it stays changed even if
                // updateChatSettings throws.
                settings.setCopyAppInfo(isCopyInfoEnabled)
                val response = pushApi.updateChatSettings(
                    isEnabled,
                    isShortMessage
                )
                // copyEnabled echoes the argument rather than rereading the store.
                AgreementState(
                    enabled = response.sendChatPush ?: false,
                    shortMessage = response.shortChatMsg,
                    copyEnabled = isCopyInfoEnabled
                )
            }.onFailure { if (it is CancellationException) throw it }
        ).toInvestorResult()
    }

}
