/*
 * Reads and updates chat push settings through AgreementSource. updateSettings and setPushType
 * reduce ChatPushType to one flag that is true only for NOTIFICATION. setPushType also emits its
 * result on a shared flow, which getPushFlow exposes.
 */
package inv.feature.chat.impl.domain.interactor

import app.chat.ChatPushSettingsSource
import inv.feature.chat.api.domain.model.ChatPushType
import entity.AgreementState
import repository.AgreementSource
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ChatPushInteractorImpl(
    private val pushSource: AgreementSource,
) : ChatPushSettingsSource {

    /**
     * With no replay or buffer, emit waits for current collectors, and results emitted while
     * nobody collects are lost.
     */
    private val pushEvents = MutableSharedFlow<InvestorResult<AgreementState>>()

    override suspend fun getSettings(): InvestorResult<AgreementState> = pushSource.getChatPushProps()

    override suspend fun updateSettings(
        all: Boolean,
        types: ChatPushType,
        autoRemove: Boolean,
    ): InvestorResult<AgreementState> =
        pushSource.updateChatPushProps(all, types == ChatPushType.NOTIFICATION, autoRemove)

    override fun getPushType(all: Boolean?): ChatPushType = when (all) {
        false -> ChatPushType.TEXT
        true -> ChatPushType.NOTIFICATION
        null -> ChatPushType.NONE
    }

    /**
     * This always sends isEnabled = true and isCopyInfoEnabled = false. Success or error, the result is emitted
     * to pushEvents.
     */
    override suspend fun setPushType(pushType: ChatPushType) =
        pushEvents.emit(
            pushSource.updateChatPushProps(
                isEnabled = true,
                isShortMessage = pushType == ChatPushType.NOTIFICATION,
                isCopyInfoEnabled = false
            )
        )

    /**
     * The mutable flow itself is returned, so holders can emit into it as well as collect.
     */
    override fun getPushFlow(): MutableSharedFlow<InvestorResult<AgreementState>> = pushEvents
}
