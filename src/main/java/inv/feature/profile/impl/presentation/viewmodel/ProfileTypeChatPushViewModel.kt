/*
 * Backs a chat push setting choice. From creation it collects the interactor's push flow,
 * publishing each result to result and deriving chatPushType from that result's enabled value.
 * update() sends whatever chatPushType currently holds back through setPushType.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.ChatPushSettingsSource
import chatpushmodel.AgreementState
import inv.feature.chat.api.domain.model.ChatPushType
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ProfileTypeChatPushViewModel(
    private val interactor: ChatPushSettingsSource,
) : ViewModel() {

    internal var chatPushType: ChatPushType = ChatPushType.NONE

    private val resultData = MutableLiveData<InvestorResult<AgreementState>>()
    val result: LiveData<InvestorResult<AgreementState>> = resultData

    internal val enabledData = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = enabledData

    /**
     * Fixed pair of selectable types; NONE mode skips locking, so access it from one thread.
     */
    internal val list by lazy(LazyThreadSafetyMode.NONE) {
        listOf(ChatPushType.TEXT, ChatPushType.NOTIFICATION)
    }

    init {
        viewModelScope.launch {
            interactor.getPushFlow().collect {
                resultData.value = it
                // When the result carries no data, null is passed as enabled and the interactor
                // picks the type.
                chatPushType = interactor.getPushType(it.getData()?.enabled)
            }
        }
    }

    fun update() {
        viewModelScope.launch {
            interactor.setPushType(chatPushType)
        }
    }
}
