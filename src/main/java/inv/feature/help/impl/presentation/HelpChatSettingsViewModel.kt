/*
 * Loads and changes the chat push settings through ChatPushSettingsSource. It publishes three
 * switch states as LoadResult flows and a one-shot dismiss event. loadChatSettings spreads one
 * settings response over the three flows. updateChatSettings sends a change and reacts only to an
 * error. Each call launches its own coroutine, so overlapping calls can finish in any order and
 * the last emission wins.
 */
package inv.feature.help.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatPushSettingsSource
import app.result2.LoadResult
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.chat.api.domain.model.ChatPushType
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.createEmptyStateFlow

internal class HelpChatSettingsViewModel(
    private val chatSettingsRepository: ChatPushSettingsSource
) : ViewModel() {

    /**
     * Carries the enabled flag after a successful load, but a Failure when loading fails, so
     * collectors must handle both.
     */
    private val loadResultState: MutableStateFlow<LoadResult<Boolean>> =
        createEmptyStateFlow()
    val loadResult: StateFlow<LoadResult<Boolean>> = loadResultState.asStateFlow()

    /**
     * Carries the switch state derived from shortMessage.
     */
    private val updateResultState: MutableStateFlow<LoadResult<Boolean>> =
        createEmptyStateFlow()

    val updateResult: StateFlow<LoadResult<Boolean>> = updateResultState.asStateFlow()

    private val dismissEventsState = SingleLiveEvent<Unit>()
    val dismissEvents: SingleLiveEvent<Unit> = dismissEventsState
    /**
     * Carries the copyEnabled flag. No path in this class resets it on an update error.
     */
    private val pushState: MutableStateFlow<LoadResult<Boolean>> = createEmptyStateFlow()
    val pushStateFlow: StateFlow<LoadResult<Boolean>> = pushState.asStateFlow()

    fun loadChatSettings() {
        viewModelScope.launch {
            val chatSettings = chatSettingsRepository.getSettings()
            if (chatSettings is InvestorResult.Error) {
                // An error with a null exception emits nothing, so every flow keeps its previous
                // value.
                chatSettings.exception?.let {
                    loadResultState.emit(LoadResult(LoadResult.Failure(it)))
                }
            }
            if (chatSettings is InvestorResult.Success) {
                // True only when shortMessage is exactly false. A null value counts as false.
                val isChecked = chatSettings.getData()?.shortMessage == false
                val textIsChecked = chatSettings.data.enabled
                val pushIsChecked = chatSettings.data.copyEnabled
                // Example: shortMessage null, enabled true, copyEnabled false emits false, then
                // true, then false to the three flows, in this order.
                updateResultState.emit(LoadResult(isChecked))
                loadResultState.emit(LoadResult(textIsChecked))
                pushState.emit(LoadResult(pushIsChecked))
            }
        }
    }

    fun updateChatSettings(
        onIsChecked: Boolean,
        isText: Boolean,
        pushOn: Boolean
    ) {
        viewModelScope.launch {
            // The isText flag chooses only the push type. The on state and pushOn are passed to
            // the source unchanged.
            val type = if (isText) ChatPushType.TEXT else ChatPushType.NOTIFICATION
            val chatSettings =
                chatSettingsRepository.updateSettings(
                    onIsChecked,
                    type,
                    pushOn
                )
            // On failure both switches are reset and the view is notified.
            if (chatSettings is InvestorResult.Error) {
                // Success emits nothing, so the switches keep the state the user set in the view.
                loadResultState.emit(LoadResult(false))
                updateResultState.emit(LoadResult(false))
                // setValue is safe to call here because viewModelScope runs on the main
                // dispatcher. A null value stands in for the Unit payload.
                dismissEventsState.setValue(null)
            }
        }
    }
}
