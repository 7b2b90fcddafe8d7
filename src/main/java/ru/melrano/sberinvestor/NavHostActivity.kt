package ru.melrano.sberinvestor

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import links.isAuthDeeplink
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import app.callback2.MultiCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ScopedActivity
import app.currency3.UiHelpers
import app.deeplink2.DeeplinkInterceptor
import app.di.module.DiModule
import app.events2.ResultSource
import app.update.AppUpdateConfig
import appupdate2.UpdateNotificationFactory
import app.navigation.deeplink.DeeplinkRouter
import app.navigation3.NavStateBuilder
import app.navigation4.BackCallbackReducer
import app.navigation4.BatchNavReducer
import app.navigation4.ForwardingReducer
import app.navigation4.Reducer
import app.navigation4.RootNavReducer
import app.navigation4.RootNavReducer2
import app.resource2.PopupAlertConfig
import app.warning2.NoConnectionWarning
import availability.di.AvailabilityDiModule
import beta.BetaAgreementInterceptor
import beta.MainStacksDefaultStateMiddleware
import com.google.android.material.navigation.NavigationBarView
import deeplink3.DeepLinkViewModel
import deeplink3.NavigationViewModel
import hostscreen.HostScreenViewModel
import inv.convey.ConveyBinder
import inv.convey.ConveyFragment
import inv.convey.action.SelectStack
import inv.convey.action.ShowDialog
import inv.convey.screen.Dialog
import inv.convey.state.RootNavState
import inv.coreui.view.behavior.SwipeDismissBehavior2
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateInfoScreen
import inv.feature.inappupdate.impl.presentation.InAppUpdateEventDispatcher
import inv.feature.promotions.impl.presentation.viewmodel.PromotionOnStartViewModel
import inv.feature.auth.session.api.domain.SessionState
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import inv.library.navigation.deeplink.DeeplinkForward
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger2
import navbinding.NavHostBinding
import org.koin.core.parameter.ParametersHolder
import research.presentation.ResearchScreenFactory
import ru.melrano.investor.R
import ru.melrano.sberinvestor.navigation.reducer.NavLogReducer
import ru.melrano.sberinvestor.presentation.AvailabilityViewModel
import ru.melrano.sberinvestor.presentation.NavHostViewModel
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import tracking.AnalyticsTracker
import ui.navhost.AlertSwipeDismissListener
import ui.navhost.FragmentInsetsListener
import ui.navhost.NavStateBridge
import kotlin.math.roundToInt
import rootnav.RootNavReducer as DeeplinkNavReducer

/**
 * The launcher activity. It hosts the convey navigator with the login stack (106) and the six tab
 * stacks (100 to 105) under a bottom navigation bar, follows the session (PIN on close, root state
 * on open), and shows the popup alert, the exit confirmation, the in-app update and the promotion
 * and tutorial that come up at start.
 */
class NavHostActivity : ScopedActivity() {

    override val dependencies: List<DiModule> = listOf(AvailabilityDiModule, core.DiModule, research.injection.ResearchModule)

    lateinit var binding: NavHostBinding

    lateinit var conveyFragment: ConveyFragment

    /**
     * Set when the user confirmed leaving, so the session close that follows finishes the activity
     * instead of asking for the PIN.
     */
    var restored: Boolean = false

    /**
     * The popup alert's top margin: [topOffset] plus the status bar inset, kept for the views
     * that are created later.
     */
    @JvmField
    var bottomMargin: Int = 0

    /**
     * Space between the status bar and the popup alert.
     */
    val topOffset: Int
        get() = (POPUP_ALERT_OFFSET_DP * resources.displayMetrics.density).roundToInt()

    val navHostViewModel: NavHostViewModel by lazy(LazyThreadSafetyMode.NONE, NavHostViewModelProvider(this))

    val navListener: NavigationViewModel by lazy(LazyThreadSafetyMode.NONE, NavigationViewModelProvider(this))

    val deeplinkViewModel: Lazy<DeepLinkViewModel> = lazy(LazyThreadSafetyMode.NONE, DeepLinkViewModelProvider(this))

    val sessionViewModel: Lazy<TutorialViewModel> = lazy(LazyThreadSafetyMode.NONE, TutorialViewModelProvider(this))

    val analyticsTracker: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.NONE, InjectAnalyticsTracker(this))

    val deeplinkRouter: DeeplinkRouter by lazy(LazyThreadSafetyMode.NONE, InjectDeeplinkRouter(this))

    private val hostScreenViewModel: Lazy<HostScreenViewModel> = lazy(LazyThreadSafetyMode.NONE, HostScreenViewModelProvider(this))

    private val availabilityViewModel: Lazy<AvailabilityViewModel> =
        lazy(LazyThreadSafetyMode.NONE, AvailabilityViewModelProvider(this))

    private val promotionOnStartViewModel: Lazy<PromotionOnStartViewModel> =
        lazy(LazyThreadSafetyMode.NONE, PromotionOnStartViewModelProvider(this))

    private val resultSource: Lazy<ResultSource> = lazy(LazyThreadSafetyMode.NONE, InjectResultSource(this))

    @Suppress("UNCHECKED_CAST")
    private val researchScreenFactory: Lazy<ResearchScreenFactory> = lazy(
        LazyThreadSafetyMode.NONE,
        InjectResearchScreenFactory(this, NavHostActivityResearchScreenResolver2 as () -> ParametersHolder),
    )

    private val screenOwner: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, NavHostActivitySpecialInjectUnsafeDefault1(this))

    private val appUpdateConfig: Lazy<AppUpdateConfig> = lazy(LazyThreadSafetyMode.NONE, InjectAppUpdateConfig(this))

    private val updateNotificationFactory: Lazy<UpdateNotificationFactory> =
        lazy(LazyThreadSafetyMode.NONE, InjectUpdateNotificationFactory(this))

    /**
     * Carries out the in-app update events on this activity and installs the update that the
     * download worker finished.
     */
    internal val inAppUpdateEventDispatcher: InAppUpdateEventDispatcher by lazy(LazyThreadSafetyMode.NONE) {
        InAppUpdateEventDispatcher(this, NavStateBridge(this), appUpdateConfig.value, updateNotificationFactory.value)
    }

    /**
     * The activity shows dialogs in its own fragment manager.
     */
    val dialogHost: FragmentManager
        get() = supportFragmentManager

    val itemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
        val stackId = NavTabMapping.tabIdsByGraph[item.itemId]
        // An item without a stack is not selected.
        if (stackId != null) {
            conveyFragment.dispatch(SelectStack(stackId))
        }
        stackId != null
    }

    /**
     * A tab tapped again tells the screens of that tab, so they can scroll up or go back to their
     * start.
     */
    val itemReselectedListener = NavigationBarView.OnItemReselectedListener { item ->
        conveyFragment.childFragmentManager.setFragmentResult(
            "nav_bar_reselected",
            bundleOf("menu_item_reselected" to item.itemId),
        )
    }

    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback)

    override fun onCreate(savedInstanceState: Bundle?) {
        val darkTheme = isNightMode()
        // The theme is set before super.onCreate so that the views created afterwards use it.
        setTheme(if (darkTheme) R.style.AppTheme_Dark else R.style.AppTheme_Light)
        super.onCreate(savedInstanceState)
        sequenceCounter++

        binding = NavHostBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        conveyFragment = binding.container.getFragment()

        (screenOwner.value as? LifecycleObserver)?.let { lifecycle.addObserver(it) }

        initBottomNavigation()
        initPopupAlert()
        conveyFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentInsetsListener(
                this,
                true,
                window.statusBarColor,
                window.navigationBarColor,
                WindowInsetsControllerCompat(window, window.decorView),
                !darkTheme,
            ),
            true,
        )
        conveyFragment.childFragmentManager.setFragmentResultListener("chat_unread", this) { _, result ->
            // The badge changes only when the result carries an unread count.
            if (result.containsKey("unread_count")) {
                updateBadge(CHAT_STACK, result.getInt("unread_count"))
            }
        }
        // A profile screen's token error asks for the app update; the result's else branch of MultiCallback shows it.
        conveyFragment.childFragmentManager.setFragmentResultListener("profile_token_error", this, MultiCallback(this, 18))

        ConveyBinder.bind(conveyFragment, createReducers(), createRootState())

        if (savedInstanceState == null) {
            UiHelpers.handleNotificationIntent(this, intent, NavHostActivityOnCreate1(navHostViewModel))
            openDeeplink(intent, false)
        }

        subscribe(savedInstanceState)
        val promotionChanges = PromotionChangesHandler(this)
        promotionOnStartViewModel.value.exposedResultEvent.observe(this) { promotionChanges(it) }
        if (savedInstanceState == null) {
            requestNotificationPermission()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        UiHelpers.handleNotificationIntent(this, intent, NavHostActivityHandleNewIntent1(navHostViewModel))
        openDeeplink(intent, true)
    }

    /**
     * The state at start and after the session opens: the login stack first, so it is the current
     * one, then the tab stacks.
     */
    internal fun createRootState(): RootNavState {
        val builder = NavStateBuilder()
        NavHostActivityCreateRootState1(this).invoke(builder)
        return builder.build()
    }

    /**
     * Adds the six tab stacks, each with its root screen; the first one added is the current one
     * when the builder has no stack yet.
     */
    fun registerInitialState(builder: NavStateBuilder) {
        builder.addStack(100, NavHostActivityApplyInitialState1)
        builder.addStack(101, NavHostActivityApplyInitialState2)
        builder.addStack(102, NavHostActivityApplyInitialState3)
        builder.addStack(103, NavHostActivityApplyInitialState4)
        builder.addStack(104, NavHostActivityApplyInitialState5)
        builder.addStack(105, NavHostActivityApplyInitialState6)
    }

    /**
     * The state the tab stacks go back to after login: the tab stacks alone, the portfolio current.
     */
    private fun createMainStacksState(): RootNavState {
        val builder = NavStateBuilder()
        registerInitialState(builder)
        return builder.build()
    }

    /**
     * From the stack and dialog reducer outwards: deeplinks are resolved and checked, tab changes
     * update the bottom bar, the beta agreement is watched, research actions become screens, the
     * main stacks can be reset, batches are unrolled and every action is logged. A Back that
     * changes nothing leaves the app.
     */
    private fun createReducers(): Reducer<RootNavState> {
        val stacks = RootNavReducer(RootNavReducer2(0))
        val deeplinks = DeeplinkInterceptor(
            DeeplinkNavReducer(stacks, NavHostActivityCreateReducers51(this)),
            deeplinkViewModel.value.uriHandlers,
            NavHostActivityCreateReducers61(this),
        )
        val tabs = ForwardingReducer(deeplinks, NavHostActivityCreateReducers71(this))
        val beta = BetaAgreementInterceptor(tabs, NavHostActivityCreateReducers41(this))
        val research = ForwardingReducer(beta, researchScreenFactory.value)
        val mainStacks = MainStacksDefaultStateMiddleware(research, createMainStacksState())
        @Suppress("UNCHECKED_CAST")
        val logged = NavLogReducer(BatchNavReducer(mainStacks as Reducer<RootNavState>))
        return BackCallbackReducer(logged, NavHostActivityCreateReducers21(this))
    }

    private fun subscribe(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            SessionStateSubscription(navHostViewModel.sessionManager.state, this@NavHostActivity, savedInstanceState).run()
        }
        lifecycleScope.launch {
            InternetConnectionSubscription(this@NavHostActivity)()
        }
        lifecycleScope.launch {
            availabilityViewModel.value.availability.collectAvailabilityChanges(this@NavHostActivity)
        }
        lifecycleScope.launch {
            InAppUpdateSubscription(resultSource.value.result, this@NavHostActivity).run()
        }
        resultSource.value.start()
        inAppUpdateEventDispatcher.subscribeWorkManager(this)
        lifecycleScope.launch {
            // The slider tutorial waits while a promotion is on screen.
            val tutorial = sessionViewModel.value
            tutorial.getTutorialFlow(tutorial.sliderTutorialFlow, shouldShowPromotion()).collect { input ->
                TutorialSliderSubscription(this@NavHostActivity)(input)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hostScreenViewModel.value.appUpdate.requests.collect {
                    showDialog(InAppUpdateInfoScreen(manualUpdate = true))
                }
            }
        }
    }

    /**
     * True while the promotion check at start has found a promotion to show.
     */
    fun shouldShowPromotion(): Flow<Boolean> =
        NavHostActivityShouldShowPromotionInlinedMap1(promotionOnStartViewModel.value.resultFlow)

    fun requireViewModel(): HostScreenViewModel = hostScreenViewModel.value

    private fun initBottomNavigation() {
        val view = binding.bottomNavigation
        val tabs = navHostViewModel.tabVisibility
        // The bar holds five items at most; the chat stack (104) has none.
        view.menu.findItem(R.id.portfolioGraph)?.isVisible = tabs.isPortfolioTabVisible()
        view.menu.findItem(R.id.marketGraph)?.isVisible = tabs.isMarketTabVisible()
        view.menu.findItem(R.id.news_graph)?.isVisible = tabs.isNewsTabVisible()
        view.menu.findItem(R.id.helpGraph)?.isVisible = tabs.isHelpTabVisible()
        view.menu.findItem(R.id.profileGraph)?.isVisible = tabs.isProfileTabVisible()
        view.setOnItemSelectedListener(itemSelectedListener)
        view.setOnItemReselectedListener(itemReselectedListener)
    }

    private fun initPopupAlert() {
        val alert = binding.popupAlert
        alert.setActionOnClickListener(NavHostActivityInitPopupAlert4(this))
        alert.setOnClickListener { view ->
            // An alert with no tag does nothing; the tag goes to the screens under "tag".
            val tag = view.tag ?: return@setOnClickListener
            conveyFragment.childFragmentManager.setFragmentResult("alert_popup", bundleOf("tag" to tag))
        }
        val swipe = SwipeDismissBehavior2()
        swipe.dismissListener = AlertSwipeDismissListener(this)
        (alert.layoutParams as CoordinatorLayout.LayoutParams).behavior = swipe
        // The alert sits below the status bar, whatever its height.
        ViewCompat.setOnApplyWindowInsetsListener(alert) { view, insets ->
            bottomMargin = topOffset + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (params.topMargin != bottomMargin) {
                params.topMargin = bottomMargin
                view.layoutParams = params
            }
            insets
        }
    }

    /**
     * Shows the alert with the config's texts and icon; its tag names it for the click results.
     */
    fun showPopupAlert(config: PopupAlertConfig) {
        binding.popupAlert.tag = config.tag
        binding.popupAlert.bindData(config)
    }

    fun showConnectionAlert(status: ConnectionInteractor.InternetStatus) {
        val alert = binding.popupAlert
        if (status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
            showPopupAlert(NoConnectionWarning.STATE)
        } else if (alert.tag == NoConnectionWarning.STATE.tag) {
            // Back online: only the connection alert is taken away, any other alert stays.
            alert.visibility = View.GONE
        }
    }

    fun showDeeplinkNotOpenedAlert(uri: Uri) {
        Logger2.root.warn("deeplink not opened: %s", uri)
        DesignRichAlertDialogFragment.show(
            conveyFragment,
            DesignRichAlertData(
                title = getString(R.string.error_open_deeplink),
                buttonSet = listOf(DesignRichAlertData.Buttons.Neutral()),
            ),
            DEEPLINK_ALERT_TAG,
        )
    }

    fun updateBottomNavVisibility(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Puts [count] on the tab of the stack; zero or less takes the badge away. A stack without an
     * item in the bar (the chat) has no badge.
     */
    fun updateBadge(stackId: Int, count: Int) {
        val itemId = NavTabMapping.graphIdsByTab[stackId] ?: return
        if (binding.bottomNavigation.menu.findItem(itemId) == null) return
        if (count > 0) {
            binding.bottomNavigation.getOrCreateBadge(itemId).number = count
        } else {
            binding.bottomNavigation.removeBadge(itemId)
        }
    }

    /**
     * Shows the fragment over the whole screen, above the tabs; Back takes it away.
     */
    fun showFullscreenOverlay(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.overlayContainer.id, fragment)
            .addToBackStack(FULLSCREEN_OVERLAY)
            .commit()
    }

    fun showDialog(dialog: Dialog) {
        conveyFragment.dispatch(ShowDialog(dialog))
    }

    private fun openDeeplink(intent: Intent?, singleTop: Boolean) {
        val uri = intent?.data ?: return
        // Before the login the store hands the link to the login flow, and the session's opening
        // opens it; an authorization redirect opens no screen.
        if (navHostViewModel.sessionManager.state.value != SessionState.STARTED) return navHostViewModel.deeplinkUriStore.setUri(uri)
        if (uri.isAuthDeeplink()) return
        navHostViewModel.fromParamHolder.setFrom(uri)
        conveyFragment.dispatch(DeeplinkForward(uri, singleTop))
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun isNightMode(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    companion object {
        private const val CHAT_STACK = 104
        private const val POPUP_ALERT_OFFSET_DP = 8
        private const val DEEPLINK_ALERT_TAG = "deeplink_not_opened"
        private const val FULLSCREEN_OVERLAY = "fullscreen_overlay"

        /**
         * How many times the activity was created in this process.
         */
        @JvmField
        var sequenceCounter: Int = 0

        @JvmStatic
        fun handleConnectionStatus(activity: NavHostActivity, status: ConnectionInteractor.InternetStatus) {
            activity.showConnectionAlert(status)
        }
    }
}
