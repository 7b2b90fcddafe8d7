package ru.melrano.sberinvestor.presentation

import tracking.EventSink
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.SessionController
import app.auth3.SessionStore
import app.chat.ChatHistoryRepository
import app.contentapi.PlaceInfoSource
import app.contentapi.TitleProvider
import app.deeplink3.DeeplinkUriStore
import app.portfolio.toggle.ExpandableState
import app.referrer.FromParamHolder
import app.session.SessionManager2
import app.remote.TextResolver
import app.sync.QualificationChecker
import app.sync.SuspendInitializer
import dictionary.DictionaryHolder
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.push.api.di.PushServiceApiToggle
import inv.library.push.api.domain.handler.ChatMessageFlowProvider
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import news.feed2.NewsFeedCallbacks
import stories.features.StoriesFeatures
import tabs.TabVisibility

/**
 * View model of the host activity: it holds what the host and its helpers reach through it (the
 * session, the connection, the push toggles) and runs the session job while the session is timed
 * out. The parameters follow the order of its definition in AppFeatureImpl.
 */
class NavHostViewModel(
    val dictionaryHolder: DictionaryHolder,
    @JvmField val connectionInteractor: ConnectionInteractor,
    val chatHistoryRepository: ChatHistoryRepository,
    val chatMessageFlowProvider: ChatMessageFlowProvider,
    @JvmField val sessionManager: SessionManager2,
    val sessionInteractor: SessionInteractor,
    val sessionController: SessionController,
    val deeplinkUriStore: DeeplinkUriStore,
    val qualificationChecker: QualificationChecker,
    val sessionStore: SessionStore,
    val fromParamHolder: FromParamHolder,
    val textResolver: TextResolver,
    val suspendInitializer: SuspendInitializer,
    @JvmField val settingsRepository: ExpandableState,
    val tabVisibility: TabVisibility,
    val eventSink: EventSink,
    val placeInfoSource: PlaceInfoSource,
    val titleProvider: TitleProvider,
    val errorReporter: NewsFeedCallbacks,
    val storiesFeatures: StoriesFeatures,
    val pushServiceApiToggle: PushServiceApiToggle,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The session job started by [start]; the host cancels it when the session closes or opens.
     */
    var job: Job? = null
        private set

    /**
     * Once the app is ready, asks for the session to be refreshed. A job still running from an
     * earlier call is cancelled first; a failure is logged and leaves the session as it is.
     */
    fun start() {
        job?.cancel()
        job = viewModelScope.launch {
            try {
                suspendInitializer.ensureReady()
                sessionController.refreshSession()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger2.root.errorWithThrowable(e, "session refresh failed")
            }
        }
    }

    override fun onCleared() {
        job?.cancel()
        job = null
    }
}
