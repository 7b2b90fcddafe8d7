/*
 * Shows a promo campaign screen: onCreate asks the view model to load content for the campaign and
 * creative ids from the fragment arguments, or goes back at once when there is no internet
 * connection. renderContent follows the view model's uiState, showing a loading screen, an
 * internet error screen for IOException, a content error screen for other failures, or handing a
 * successful result to the composer. The fragment and composer share one StateFlowHolder, whose
 * loading and error flows drive the status-bar appearance from onStart. OPENED feedback is sent
 * once per flag setting on start, and close feedback when the view is destroyed. Clicks in the
 * content reach PromoActionHandler, which routes PDF links, browser links, deeplinks and back.
 */
package inv.feature.promo.screen.impl.presentation

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.listener.EventListener
import app.promo.toggle.FeatureToggle2
import app.result2.LoadResult
import app.settings.ThemeSettings
import app.state2.StateFlowHolder
import promo.analytics.PromoEventSink
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.coreui.compose.fragment.BaseScopeComposeFragment
import inv.coreui.extensions.openInBrowser
import inv.feature.promo.screen.impl.di.PromoScreensFeatureImpl
import app.component.ClickAction as ComponentClickAction
import app.component.Marker as PromoScreenContent
import inv.feature.promo.screen.impl.presentation.states.InternetErrorState
import inv.feature.promo.screen.impl.presentation.states.LoadingContentErrorState
import inv.feature.promo.screen.impl.presentation.states.LoadingState
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata
import inv.pdf.viewer.presentation.navigation.PdfViewerScreen
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import links.openUri
import org.koin.androidx.viewmodel.ext.android.viewModel
import routing.back
import unnamed.findConveyRouterInParents
import routing.forward
import systembars.NavigationBarConfig
import systembars.StatusBarConfig
import uikit.isDarkTheme
import uikit.pxToDp

/**
 * Фрагмент для отображения экрана промо-кампании
 */
internal class PromoScreenFragment : BaseScopeComposeFragment(),
    StatusBarConfig, NavigationBarConfig {

    override val dependencies = listOf(PromoScreensFeatureImpl)

    /**
     * ViewModel экрана промо-кампании
     */
    private val viewModel: PromoScreenViewModel by viewModel()

    /**
     * Данные из аргументов фрагмента
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws when the fragment has no arguments, and requireNotNull throws
        // when they hold no PromoScreen under "convey_screen". Because of the lazy delegate, this
        // first runs when onCreate reads campaignId.
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", PromoScreen::class.java)
        )
    }

    /**
     * Интерфейс для проверки соединения с интернетом
     */
    private val connectivityChecker by lazy(LazyThreadSafetyMode.NONE) { scope.get<ConnectionInteractor>() }
    private val loader by lazy(LazyThreadSafetyMode.NONE) { scope.get<ThemeSettings>() }
    private val campaignId by lazy(LazyThreadSafetyMode.NONE) { screenData.campaignId }
    private val creativeId by lazy(LazyThreadSafetyMode.NONE) { screenData.creativeId }
    /**
     * A null place becomes an empty string, so parsePlace always receives a non-null value.
     */
    private val place by lazy(LazyThreadSafetyMode.NONE) { screenData.place.orEmpty() }
    private val from by lazy(LazyThreadSafetyMode.NONE) { screenData.from }
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<PromoEventSink>() }

    /**
     * Обработчик событий UI
     */
    private val actionHandler = PromoActionHandler()

    /**
     * Состояние экрана
     */
    private val state = StateFlowHolder()

    /**
     * Holds the collector started in onStart, so a repeated onStart cancels the old collector
     * before launching a new one. It runs in the view lifecycle scope, so destroying the view also
     * stops it.
     */
    private var barsAppearanceJob: Job? = null

    /**
     * Композер для отображения Compose UI
     */
    private val composer = ComponentComposer(
        actionHandler::onEvent,
        state,
        scope.get<FeatureToggle2>(),
        analytics,
    )

    /**
     * Every bar setting is constant: null for the light flags and colors, and false for full
     * screen. The status-bar light appearance is instead set at runtime by the collector in
     * onStart.
     */
    override val isLightStatusBar: Boolean?
        get() = null

    override val isFullscreen: Boolean
        get() = false

    override val isLightNavigationBar: Boolean?
        get() = null

    override val statusBarColor: Int?
        get() = null

    override val navigationBarColor: Int?
        get() = null

    /**
     * Композиция контента фрагмента
     */
    @Composable
    override fun renderContent() {
        // Each collected flow is Compose state, so a new uiState or bar padding value recomposes
        // this function.
        val uiStateValue by viewModel.uiState.collectAsState()
        val statusBarPadding by state.statusBarPadding.collectAsState()
        val navigationBarPadding by state.navigationBarPadding.collectAsState()
        val loadResult = uiStateValue.value

        if (loadResult is LoadResult.Loading) {
            loader.isDark()
            // The dark-mode flag in the shared state is refreshed from the current context theme
            // on every recomposition in the loading and failure branches.
            state.isDarkMode.value = isDarkTheme(requireContext())
            LoadingState(
                ::onBackClick,
                Modifier.padding(top = statusBarPadding.pxToDp()),
                Modifier.padding(bottom = navigationBarPadding.pxToDp()),
            )
        }
        if (loadResult is LoadResult.Failure) {
            val throwable = loadResult.throwable
            loader.isDark()
            state.isDarkMode.value = isDarkTheme(requireContext())
            // Only IOException leads to the internet error screen; any other throwable leads to
            // the content error screen. Both retry by reloading with the same campaign and
            // creative ids.
            if (throwable is IOException) {
                InternetErrorState(
                    {
                        viewModel.loadPromoScreen(campaignId, creativeId)
                    },
                    ::onBackClick,
                    Modifier.padding(
                        top = statusBarPadding.pxToDp(),
                        bottom = navigationBarPadding.pxToDp()
                    ),
                )
            } else {
                LoadingContentErrorState(
                    {
                        viewModel.loadPromoScreen(campaignId, creativeId)
                    },
                    ::onBackClick,
                    Modifier.padding(
                        top = statusBarPadding.pxToDp(),
                        bottom = navigationBarPadding.pxToDp()
                    ),
                )
            }
        }
        if (LoadResult.isSuccess(loadResult)) {
            // The cast expects a successful result to also be the Marker type; any other value
            // makes the cast throw.
            composer.compose(loadResult as PromoScreenContent)
        }
    }

    /**
     * Вызывается при создании фрагмента
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The connection is checked once, at creation; without a connection the screen pops itself
        // and nothing is loaded.
        if (connectivityChecker.hasInternetConnection) {
            viewModel.loadPromoScreen(campaignId, creativeId)
        } else {
            findConveyRouterInParents().back()
        }
        // The campaign is set on analytics in both branches, even when the screen has just
        // navigated back.
        analytics.setCampaign(campaignId.toInt(), from)
    }

    /**
     * Вызывается при уничтожении View фрагмента
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // When parsePlace returns null, no close feedback is sent and isPdfOpened is left
        // unchanged.
        val feedbackPlace = PromoScreenViewModel.parsePlace(place)
        if (feedbackPlace != null) {
            // Событие закрытия не отправляется, если экран покидается ради внешней ссылки или PDF
            if (!viewModel.shouldSendOpenedOnStart && !viewModel.isPdfOpened) {
                // The close event uses type OPENED with CLOSE action metadata and a count of 1.
                val event = FeedbackEvent(
                    campaignId,
                    creativeId,
                    feedbackPlace,
                    FeedbackEvent.FeedbackType.OPENED,
                    metadata = FeedbackEventMetadata(FeedbackEventMetadata.ActionType.CLOSE, 1, null),
                )
                viewModel.feedbackSender.sendCloseFeedback(event, null)
            }
            // isPdfOpened is reset so that a later destruction of the view, after returning from
            // the PDF viewer, sends close feedback again.
            viewModel.isPdfOpened = false
        }
    }

    /**
     * Вызывается при запуске фрагмента
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.shouldSendOpenedOnStart) {
            // The flag is cleared before sending, so each time it is set true one OPENED event and
            // one screen-opened track follow. When parsePlace returns null, the flag is still
            // cleared and nothing is sent.
            viewModel.shouldSendOpenedOnStart = false
            val feedbackPlace = PromoScreenViewModel.parsePlace(place)
            if (feedbackPlace != null) {
                val event = FeedbackEvent(
                    campaignId,
                    creativeId,
                    feedbackPlace,
                    FeedbackEvent.FeedbackType.OPENED,
                )
                viewModel.feedbackSender.sendFeedback(event, null)
                viewModel.promoAnalytics.trackScreenOpened()
            }
        }
        barsAppearanceJob?.cancel()
        barsAppearanceJob = viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only once both flows have a value, then on every change to either.
            state.loading
                .combine(state.error) { loading, error -> Pair(loading, error) }
                .collect { (loading, error) ->
                    loader.isDark()
                    // Example: with error false and loading true, the light appearance is off;
                    // when loading turns false it is switched on. With error true it follows the
                    // theme, so a dark theme turns it off.
                    val isDark = isDarkTheme(requireContext())
                    // Светлое оформление системных панелей зависит от темы при ошибке и от загрузки в остальных случаях
                    ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
                        ?.isAppearanceLightStatusBars = if (error) !isDark else !loading
                }
        }
    }

    /**
     * Вызывается после того, как View фрагмента создано
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener returns the insets unchanged, so the root view does not apply them itself.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            insets
        }
        // Tied to viewLifecycleOwner, the callback is removed with the view. Being enabled from
        // the start, it sends every system back press through onBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackClick()
        })
    }

    /**
     * The shared back path for the loading and error screens, system back and the None action: it
     * tracks the back click first and then pops the screen.
     */
    private fun onBackClick() {
        viewModel.promoAnalytics.trackBackClick()
        findConveyRouterInParents().back()
    }

    /**
     * Обработчик событий UI
     */
    private inner class PromoActionHandler : EventListener {
        /**
         * Обработка событий UI
         * @param action - событие UI
         */
        override fun onEvent(action: ComponentClickAction) {
            when (action) {
                is ComponentClickAction.ExternalLink -> {
                    // runCatching swallows any exception from routing or opening the link. The
                    // ".pdf" check is case-sensitive, so a link ending in ".PDF" opens in the
                    // browser instead.
                    runCatching {
                        if (action.link.endsWith(".pdf")) {
                            // The flag is set before navigating so that the view destruction it
                            // causes skips close feedback. No started feedback is sent for a PDF.
                            viewModel.isPdfOpened = true
                            findConveyRouterInParents().forward(PdfViewerScreen(action.link))
                        } else {
                            viewModel.sendStartedFeedback(campaignId, creativeId, place)
                            requireContext().openInBrowser(action.link)
                        }
                    }
                }
                is ComponentClickAction.None -> {
                    // An action of type None behaves like a back press.
                    onBackClick()
                }
                is ComponentClickAction.OpenDeeplink -> {
                    runCatching {
                        // Started feedback is sent before the URI is opened; a failure in either
                        // step is swallowed by runCatching.
                        viewModel.sendStartedFeedback(campaignId, creativeId, place)
                        openUri(Uri.parse(null))
                    }
                }
            }
        }
    }
}
