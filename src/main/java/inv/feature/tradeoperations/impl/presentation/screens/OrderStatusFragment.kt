/*
 * Shows the outcome of a trade order as a collapsing app bar with instrument logo and status
 * styling, a list of cells, and a pair of action buttons. onInitialLoading, onMessage and
 * onLoadError each build an OrderStatusUiState and pass it to the private apply extension, which
 * styles the app bar by order status and picks which buttons to show. Button taps go through
 * onButtonClick, which prefers a button's deeplink, otherwise dispatches on its type string, and
 * may first show a rate dialog. Screen arguments, analytics parameters and injected services are
 * held in lazy fields that are first read during these callbacks.
 */
package inv.feature.tradeoperations.impl.presentation.screens

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import app.bundle.BundleCompat
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.clicks2.ViewBindingDelegate
import app.composite.CompositeConfig
import errorcells.toErrorCell
import app.dependency.DependencyProvider
import app.di.module.DiModule
import inv.feature.help.impl.di.HelpFeatureImpl
import app.format3.PathResolver
import androidx.activity.t_2
import navigation.openStackWithRoot
import timber.log.Timber
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import store.StoreManager
import composite.CompositeScreen
import app.trade.flags.DomFeature
import app.melmero.analytics.OperationsAnalytics
import help.flags.HelpFeatureFlags
import inv.convey.action.ApplyState
import inv.coreui.cell.DesignErrorCell
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.tradeoperations.impl.analytics.TradingOrderStatusAnalyticParams
import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton
import inv.feature.tradeoperations.impl.databinding.FragmentOrderStatusBinding
import inv.feature.melmero.impl.di.MelmeRoFeatureImpl
import inv.feature.melmero.impl.presentation.cells.shimmers.OrderStatusDetailShimmerCell
import inv.feature.melmero.impl.presentation.cells.shimmers.OrderStatusHeaderShimmerCell
import inv.feature.tradeoperations.impl.presentation.navigation.OrderStatusScreen
import inv.feature.melmero.impl.presentation.viewmodel.OrderStatusViewModel
import inv.library.composite.ui.CompositeFragment
import orderstatus.OrderStatusUiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R

internal class OrderStatusFragment : CompositeFragment(R.layout.fragment_order_status),
    DependencyProvider {

    private val compositeConfig = CompositeConfig(true)
    override val config: CompositeConfig = compositeConfig

    override val dependencies: List<DiModule> =
        listOf(MelmeRoFeatureImpl, HelpFeatureImpl)

    /**
     * Reads the parcelable screen from the fragment arguments under "convey_screen";
     * requireNotNull throws if it is absent, so the fragment must be created with that argument.
     * The NONE lazy mode means it is only read from the main thread.
     */
    private val screen: OrderStatusScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", OrderStatusScreen::class.java)
        ) as OrderStatusScreen
    }
    /**
     * The view model is built with the screen's params, so the screen must be readable before the
     * view model is first accessed.
     */
    private val viewModel: OrderStatusViewModel by viewModel { parametersOf(screen.params) }

    private val binding: FragmentOrderStatusBinding by ViewBindingDelegate(FragmentOrderStatusBinding::bind)

    /**
     * The service fields below are resolved from the fragment's scope on first use and then
     * cached.
     */
    private val pathResolver: PathResolver by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val operationsAnalytics: OperationsAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val domFeature: DomFeature by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    /**
     * Set by onMessage from the received general status and read when analyticParams is first
     * built.
     */
    private var status: String? = null
    /**
     * Built once, on first access, so status is captured as it stands at that moment; onMessage
     * assigns status before it reads analyticParams.
     */
    private val analyticParams: TradingOrderStatusAnalyticParams by lazy {
        TradingOrderStatusAnalyticParams(
            screen.params.orderDirection,
            screen.params.instrumentType,
            screen.params.instrumentTicker,
            screen.params.classCode,
            screen.params.orderType,
            status,
            screen.params.lots
        )
    }

    private val helpFeatureFlags: HelpFeatureFlags by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val confirmDialogs: StoreManager by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    /**
     * Passes a state with no data, so the app bar shows its loading state and the buttons stay
     * visible with their local defaults.
     */
    override fun onInitialLoading() {
        binding.apply(
            state = OrderStatusUiState(true, null, true),
            resolver = pathResolver
        )
    }

    override fun onMessage(message: CompositeScreen) {
        // A message of any other type gives null data, which renders the same hidden, empty state
        // as a load error but adds no error cell.
        val data = message as? OrderStatusScreenDto
        status = data?.data?.generalStatus?.value
        operationsAnalytics.showStatus(analyticParams)
        binding.apply(
            state = OrderStatusUiState(
                data != null,
                data?.data,
                data != null
            ),
            resolver = pathResolver
        )
    }

    /**
     * Hides content and buttons, logs and reports the error, then adds an error cell whose retry
     * reloads through viewModel.load.
     */
    override fun onLoadError(e: Throwable) {
        binding.apply(
            state = OrderStatusUiState(false, null, false),
            resolver = pathResolver
        )
        Timber.e(e)
        operationsAnalytics.reportStatusError(analyticParams)

        secondaryCells.insert(requireContext().toErrorCell(e) { viewModel.load(0L) },
            true)
    }

    private fun FragmentOrderStatusBinding.apply(
        state: OrderStatusUiState,
        resolver: PathResolver
    ) {
        // The app bar is filled only when data is present; with null data it is just set to
        // loading and its texts are left unchanged.
        val data = state.data
        with(appBar) {
            setContentVisible(state.content, false, true)
            setLoading(data == null)
            if (data != null) {
                setToolbarTitleText(data.statusTitle)
                setLogo(
                    resolver.resolve(data.instrumentIcon),
                    data.instrumentName
                )

                // The logo click listener is attached only when this feature flag is on; it
                // reports the click and navigates to the instrument detail screen for the screen's
                // ticker and class code.
                if (domFeature.isLogoClickEnabled()) {
                    logo.setOnClickListener {
                        operationsAnalytics.clickInstrumentLogo(analyticParams)
                        // backToRoot is called on the router before the instrument screen is
                        // pushed with navigateForward.
                        CommonUtils2.backToRoot(findConveyRouterInParents())
                        findConveyRouterInParents().navigateForward(
                            InstrumentDetailMainScreen(
                                ticker = screen.params.ticker,
                                classCode = screen.params.classCode
                            )
                        )
                    }
                }
                setCollapsingBadgeText("")
                setCollapsingTitleText(data.statusTitle)
                // Builds subtitles from the data, for example direction and name joined by a
                // middle dot, then count and unit separated by a space.
                setCollapsingTopSubtitleText("${data.orderDirection}・${data.instrumentName}")
                setCollapsingBottomSubtitleText("${data.instrumentCount} ${data.instrumentUnit}")

                val successStatuses =
                    OrderStatusScreenDto.OrderStatus.successStatuses()
                // Success statuses get the success background, ACCEPTED, CANCELLING and
                // IN_PROGRESS get the neutral background with a clock badge, and every other
                // status, including unknown ones, falls to the error style.
                when (data.generalStatus) {
                    in successStatuses -> {
                        setBackgroundStyle(
                            DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_SUCCESS,
                            false
                        )
                        setLogoBadge(BadgeType.DEFAULT)
                    }
                    in listOf(
                        OrderStatusScreenDto.OrderStatus.ACCEPTED,
                        OrderStatusScreenDto.OrderStatus.CANCELLING,
                        OrderStatusScreenDto.OrderStatus.IN_PROGRESS
                    ) -> {
                        setBackgroundStyle(
                            DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                            false
                        )
                        setLogoBadge(BadgeType.CLOCK)
                    }
                    else -> {
                        setBackgroundStyle(
                            DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_ERROR,
                            false
                        )
                        setLogoBadge(BadgeType.DEFAULT)
                    }
                }
            }
        }
        // Across the three callbacks, content and refreshing are passed equal values, so buttons
        // are shown for the loading and data states and hidden after an error.
        buttons.visibility = if (state.refreshing) View.VISIBLE else View.GONE
        // Posted so that buttons.height is read after layout, letting the list's bottom padding
        // match the buttons and keep its last cells from sitting underneath them.
        buttons.post {
            compositeRecycler.updatePadding(bottom = buttons.height)
        }

        val doneButton = OrderButton("DONE", getString(R.string.ok_button_text))
        val portfolioButton =
            OrderButton("BACK_TO_PORTFOLIO",
                getString(R.string.portfolio_button_text))

        // The rate prompt is offered only when the help flag is on and the order reached a success
        // status; with null data it is always false.
        val isRateInNewTrade = helpFeatureFlags.isRateInNewTrade()
        val isShowCommonRate =
            isRateInNewTrade && data != null && OrderStatusScreenDto.OrderStatus.successStatuses()
                .contains(data.generalStatus)

        // With server buttons enabled, each button comes from the data and falls back to the local
        // done or portfolio button when the server sends none.
        if (domFeature.isServerButtonsEnabled()) {
            setButtons(
                firstButton = data?.buttonPrimary ?: doneButton,
                secondButton = data?.buttonSecondary ?: portfolioButton,
                isCommonRate =
                isShowCommonRate
            )
        } else {
            // Without server buttons, loading, success and pending statuses get done and
            // portfolio; any other status, for example a rejected order, gets retry first and done
            // second.
            when {
                data == null ||
                        data.generalStatus in OrderStatusScreenDto.OrderStatus.successStatuses() ||
                        data.generalStatus in listOf(
                            OrderStatusScreenDto.OrderStatus.ACCEPTED,
                            OrderStatusScreenDto.OrderStatus.CANCELLING,
                            OrderStatusScreenDto.OrderStatus.IN_PROGRESS
                        ) -> {
                    setButtons(
                        firstButton = doneButton,
                        secondButton = portfolioButton,
                        isCommonRate =
                        isShowCommonRate
                    )
                }
                else -> setButtons(
                    firstButton = OrderButton(
                        "RETRY_TO_ORDER",
                        getString(R.string.retry_button_text)
                    ),
                    secondButton = doneButton,
                    isCommonRate =
                    isShowCommonRate
                )
            }
        }
    }

    /**
     * Click listeners capture the chosen buttons and the rate flag, so each apply call replaces
     * both handlers with ones for the current state.
     */
    private fun setButtons(
        firstButton: OrderButton,
        secondButton: OrderButton,
        isCommonRate: Boolean
    ) = with(binding.buttons) {
        setFirstButton(0, firstButton.title)
        setFirstButtonClickListener {
            onButtonClick(firstButton, isCommonRate)
        }
        setSecondButton(4, secondButton.title)
        setSecondButtonClickListener {
            onButtonClick(secondButton, isCommonRate)
        }
    }

    /** The order button click, under the name that the Java click listeners call it by. */
    fun onOrderButtonClick(button: OrderButton, isCommonRate: Boolean) = onButtonClick(button, isCommonRate)

    /**
     * A non-null deeplink wins over the type; otherwise the type is matched in upper case, so
     * "done" and "DONE" act alike, and a null or unknown type just goes back.
     */
    private fun onButtonClick(button: OrderButton, isCommonRate: Boolean) {
        when {
            button.deeplink != null -> {
                // When the rate prompt applies, the navigation runs inside the dialog's callback
                // rather than immediately.
                if (isCommonRate) {
                    confirmDialogs.showSuggestRateDialog(this) {
                        t_2.openDeeplink(findConveyRouterInParents(), Uri.parse(button.deeplink))
                    }
                } else {
                    t_2.openDeeplink(findConveyRouterInParents(), Uri.parse(button.deeplink))
                }
            }
            else -> when (button.type?.uppercase()) {
                "DONE" -> {
                    if (isCommonRate) {
                        confirmDialogs.showSuggestRateDialog(this) {
                            operationsAnalytics.clickStatusDone(analyticParams)
                            findConveyRouterInParents().goBack()
                        }
                    } else {
                        operationsAnalytics.clickStatusDone(analyticParams)
                        findConveyRouterInParents().goBack()
                    }
                }
                "RETRY_TO_ORDER" -> {
                    // Retry never shows the rate prompt; it dispatches an ApplyState action built
                    // from the screen's retryState.
                    operationsAnalytics.clickStatusTry(analyticParams)
                    findConveyRouterInParents().dispatch(ApplyState(screen.retryState))
                }
                "BACK_TO_PORTFOLIO" -> {
                    if (isCommonRate) {
                        confirmDialogs.showSuggestRateDialog(this) {
                            operationsAnalytics.clickStatusPortfolio(analyticParams)
                            openStackWithRoot()
                        }
                    } else {
                        operationsAnalytics.clickStatusPortfolio(analyticParams)
                        openStackWithRoot()
                    }

                }
                "MARGIN_TEST" -> {
                    // This case opens a fixed deeplink and skips both the rate prompt and
                    // analytics.
                    t_2.openDeeplink(findConveyRouterInParents(), Uri.parse("exampleinvest://qualificationSurvey?surveyCode=1"))
                }
                else -> findConveyRouterInParents().goBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds five placeholder cells: index 0 is the header shimmer, indices 1 to 3 are detail
        // shimmers given true, and index 4 is a detail shimmer given false.
        primaryCells.addAll(
            List(5) { index ->
                when {
                    index == 0 -> OrderStatusHeaderShimmerCell()
                    else -> OrderStatusDetailShimmerCell(index != 4)
                }
            }
        )

        // Tapping the error cell reloads the same way as the retry action attached to it in
        // onLoadError.
        secondaryCells.listener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                when (item) {
                    is DesignErrorCell -> viewModel.load(0L)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the recorded status clicks each time the screen returns to the foreground.
        operationsAnalytics.clearStatusClicks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.setNavigationClickListener {
            findConveyRouterInParents().goBack()
        }
        // Starts collecting the view model's state only once the view exists, since apply writes
        // into the view binding.
        collectUiState(viewModel.state)
    }
}
