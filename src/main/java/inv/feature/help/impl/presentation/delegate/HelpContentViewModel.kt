package inv.feature.help.impl.presentation.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatHistoryRepository
import app.help.HelpNotificationItem
import app.model.HelpChatNotification
import app.version.AppVersion
import help.flags.HelpFeatureFlags
import inappupdate.InAppUpdateState
import inv.feature.help.impl.presentation.model.NotificationVO
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import inv.library.push.api.domain.handler.ChatMessageFlowProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import playback.api.HelpConfigRepository

/**
 * The help screen's content: the offices map link, the app's update state, the support chat's
 * unread mark and the help banner.
 */
class HelpContentViewModel(
    private val helpRepository: HelpConfigRepository,
    private val chatHistoryRepository: ChatHistoryRepository,
    private val chatMessageFlowProvider: ChatMessageFlowProvider,
    private val inAppUpdateState: InAppUpdateState,
    private val featureFlags: HelpFeatureFlags,
    val appInfo: AppVersion
) : ViewModel() {

    /** The offices map link from the remote options; empty when none is set. */
    val mapsUrlFlow: Flow<String> = flow { emit(helpRepository.mapHelpSiteLink) }

    /** The update check's result; null when the check failed. */
    val appUpdateResultFlow: Flow<InAppUpdate.Result?> = flow {
        emit(
            try {
                inAppUpdateState.flexibleResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
        )
    }

    private val _notificationFlow = MutableStateFlow<NotificationVO?>(null)
    val notificationFlow = _notificationFlow.asStateFlow()

    private val _chatNotificationFlow = MutableSharedFlow<HelpChatNotification>(replay = 1)
    val chatNotificationFlow = _chatNotificationFlow.asSharedFlow()

    private var chatMessageJob: Job? = null

    /**
     * Checks the unread mark now and again on every chat push, for as long as the view model lives.
     */
    fun startCollectingChatMessage() {
        chatMessageJob?.cancel()
        chatMessageJob = viewModelScope.launch {
            chatMessageFlowProvider.messageFlow.collect { checkUnreadMessage() }
        }
    }

    fun forceCheckUnreadMessage() {
        viewModelScope.launch { checkUnreadMessage() }
    }

    fun loadNotificationInfo() {
        viewModelScope.launch { _notificationFlow.value = loadNotification() }
    }

    private suspend fun checkUnreadMessage() {
        val hasUnreadMessage = try {
            chatHistoryRepository.getTotal() > 0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
        // With CMS notifications the banner travels with the chat row.
        val notification = if (featureFlags.isNotificationCms()) loadNotification() else null
        _chatNotificationFlow.emit(HelpChatNotification(hasUnreadMessage, notification))
    }

    /** Null when there is no banner or it can't be loaded. */
    private suspend fun loadNotification(): NotificationVO? = try {
        helpRepository.getNotificationBanner().toNotificationVO()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }

    private fun HelpNotificationItem.toNotificationVO() = NotificationVO(
        header,
        text,
        fullHeader,
        fullText,
        type.detailedButtonVisible,
        type.openChatButtonVisible,
        type.closeButtonVisible
    )
}
