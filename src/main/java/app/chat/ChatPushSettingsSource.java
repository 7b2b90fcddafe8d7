/*
 * Exposes chat push settings as Kotlin suspend calls that read or update the agreement state
 * wrapped in InvestorResult, a mutable shared flow carrying those results, and a synchronous
 * push-type mapping from a nullable Boolean.
 */
package app.chat;

import inv.feature.chat.api.domain.model.ChatPushType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

import inv.util.result.InvestorResult;

import chatpushmodel.AgreementState;

public interface ChatPushSettingsSource {
    ChatPushType getPushType(Boolean value);

    Object setPushType(ChatPushType value, Continuation<? super Unit> completion);

    Object getSettings(Continuation<? super InvestorResult<AgreementState>> completion);

    MutableSharedFlow<InvestorResult<AgreementState>> getPushFlow();

    /** Обновить настройки пуш подписки. */
    Object updateSettings(boolean firstVal, ChatPushType pushType, boolean secondVal,
            Continuation<? super InvestorResult<AgreementState>> completion);
}
