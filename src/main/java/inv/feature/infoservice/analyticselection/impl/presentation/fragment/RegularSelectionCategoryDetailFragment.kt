/*
 * Shows the detail page of one instrument from a selection category, using a screen object passed
 * in the fragment arguments. Three view model flows drive the page: the detail state, the product
 * state and the market data properties. They fill one sectioned cell list in this order: text
 * blocks, properties, product, disclaimer and action button. A Loading detail state asks the view
 * model to load. Success fills the app bar and sections, then subscribes to live market data while
 * the view is started. Failure replaces the content with an error layout chosen by exception type,
 * and scrim changes switch the status bar icon colour.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.fragment

import app.analytics9.AnalyticsLogger
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import appearance.isTablet
import clickhandlers.InstrumentClickHandler
import coremodules.CoreDependency
import dependencies.DependencyProvider
import app.selection.SelectionInstrument
import inv.coreui.cell.RequklerProductCell
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BackgroundStyle
import inv.design.components.appbar.ScrimState
import inv.design.components.icons.BadgeType
import inv.feature.infoservice.analyticselection.api.domain.model.SolleVelAttemptCountException
import inv.feature.infoservice.analyticselection.api.domain.model.SolleVelNotFoundException
import inv.feature.infoservice.analyticselection.api.domain.model.SolleVelQualificationException
import inv.feature.infoservice.analyticselection.api.presentation.navigation.RegularSelectionCategoryDetailScreen
import inv.feature.infoservice.analyticselection.impl.databinding.AnalyticSelectionRegularCategoryDetailFmtBinding
import inv.feature.infoservice.analyticselection.impl.di.SolleVelFeatureImpl
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionInstrumentButtonCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionInstrumentDisclaimerCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionInstrumentHintCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionInstrumentPropertyCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionInstrumentShimmerCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionInstrumentTextCell
import inv.feature.infoservice.analyticselection.impl.presentation.viewmodel.RegularSelectionCategoryDetailViewModel
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.currency3.UiHelpers
import app.sollevel.collect.CategoryDetailCollector as MarketDataCollector
import app.di.module.DiModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import app.cells.HeaderedItemList
import app.selection.disclaimer.RegularSelectionInstrumentViewState
import app.selection.disclaimer.SelectionParameterState
import app.settings.ThemeSettings
import app.clicks2.ViewBindingDelegate
import viewtools.setThrottledClickListener
import io.noties.markwon.Markwon
import org.koin.core.parameter.parametersOf
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import kotlin.reflect.KProperty

internal class RegularSelectionCategoryDetailFragment :
    BaseScopeFragment(R.layout.analytic_selection_regular_category_detail_fmt),
    DependencyProvider {

    /**
     * Lives as long as the fragment, not the view, so its sections outlive a destroyed view and
     * are reattached to the next RecyclerView.
     */
    internal val adapter = CellAdapter()

    /**
     * Written both by the Success branch of handleState and by every marketDataStateFlow emission,
     * whichever runs last; internal, so code outside this class can reach it.
     */
    internal val propertyCells = HeaderedItemList()
    /**
     * Kept as a field so product updates change only this section while its place between
     * properties and disclaimer stays fixed.
     */
    private val productCells = HeaderedItemList()
    private val buttonCells = HeaderedItemList()

    private val binding: AnalyticSelectionRegularCategoryDetailFmtBinding by ViewBindingDelegate(
        AnalyticSelectionRegularCategoryDetailFmtBinding::bind
    )
    private val viewModel: RegularSelectionCategoryDetailViewModel by viewModel()

    /**
     * Resolved from the fragment scope on first use; NONE means the lazy is not synchronized, so
     * every access here comes from main-thread callbacks.
     */
    private val presenter: AnalyticsLogger by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsLogger>() }

    private val screen: RegularSelectionCategoryDetailScreen by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if the fragment has no arguments, and requireNotNull throws if
        // no screen is stored under SCREEN_ARG.
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                SCREEN_ARG,
                RegularSelectionCategoryDetailScreen::class.java
            )
        )
    }

    /**
     * Built on first access with openUrl as the link handler, so that first access must happen
     * while the fragment is attached, since requireContext throws otherwise.
     */
    private val markwon: Markwon by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<Markwon> {
            parametersOf(this::openUrl, requireContext())
        }
    }

    override val dependencies: List<DiModule> = listOf(
        SolleVelFeatureImpl,
        CoreDependency
    )

    private val themeSettings: ThemeSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get<ThemeSettings>() }

    /**
     * Recomputed on every read, so it follows the current theme and configuration.
     */
    private val isTabletMode: Boolean
        get() = themeSettings.getAppTheme().isTablet(requireContext())

    /**
     * Dropping the adapter before super releases the RecyclerView's link to the long-lived adapter
     * once the view is gone.
     */
    override fun onDestroyView() {
        binding.content.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exit from the error layout, which also logs through navigateBack.
        binding.errorNavigation.setThrottledClickListener { navigateBack() }

        binding.appBar.run {
            setBackground(BackgroundStyle.BACKGROUND_7, true)
            setOnExpandClick {
                navigateBack()
            }
            setDividerIsVisible(false)
            // Scrim changes of the collapsing bar decide whether the status bar icons are light or
            // dark.
            setOnScrimStateChanged(::changeBarColorOnScrim)
            // The header stays visible until a Success state hides it in handleState.
            setHeaderVisible(true)
        }

        // A newly created view has no adapter, so the shimmer placeholder is added; updateSections
        // later replaces it on Success.
        if (binding.content.adapter == null) {
            binding.content.adapter = adapter
            adapter.addSection(RegularSelectionInstrumentShimmerCell())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // handleState suspends while it collects market data after a Success, so later detail
            // states are not handled until that collection ends or the view scope is cancelled.
            viewModel.detailStateFlow.collect { handleState(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.productsStateFlow
                .filterNotNull()
                .collect { result ->
                    val state = result.value
                    // Success shows a product cell, Loading shows a shimmer cell, and Failure
                    // clears the whole product section.
                    if (result.isSuccess) {
                        // The success value is cast to the product cell model; a value of any
                        // other type would throw here.
                        productCells.setItems(
                            listOf(RequklerProductCell(state as RequklerProductCell.ProductCellVO, false)),
                            updateView = true
                        )
                    }
                    // Loading and Failure are tested on the inner value, not on the result
                    // wrapper.
                    if (state is LoadResult.Loading) {
                        productCells.setItems(listOf(RequklerProductShimmerCell(false)), updateView = true)
                    }
                    if (state is LoadResult.Failure) {
                        productCells.clear()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rebuilds the property section, mapping values to property cells and
            // hints to hint cells.
            viewModel.marketDataStateFlow.collect { properties ->
                propertyCells.setItems(properties.map { property ->
                    when(property) {
                        is SelectionParameterState.Value -> RegularSelectionInstrumentPropertyCell(property)
                        is SelectionParameterState.Hint -> RegularSelectionInstrumentHintCell(property)
                    }
                }, updateView = true)
            }
        }
    }

    private fun navigateBack() {
        // Logs with the screen's id, ISIN and ticker before going back; both the app bar expand
        // click and the error navigation button use this path.
        presenter.trackPurchase(screen.id, screen.isin, screen.ticker)
        findConveyRouterInParents().goBack()
    }

    private suspend fun handleState(result: LoadResult<RegularSelectionInstrumentViewState>) {
        val state = result.value

        if (state is LoadResult.Loading) {
            showLoading()

            // The load request comes from this observer, so every Loading state emitted starts a
            // load with the screen's ticker, class code and id.
            with(screen) { viewModel.load(ticker, classCode, id) }
        }

        if (result.isSuccess) {
            val stateValue = state as RegularSelectionInstrumentViewState

            with(stateValue) {
                presenter.trackConversion(screen.id, isin, ticker, screen.from)

                val subtitle = getString(R.string.analytic_selection_instrument_header_subtitle)

                with(binding.appBar) {
                    setToolbarTitleText(name)
                    setLogo(logoUrl, name)
                    setLogoBadge(badgeType)
                    setCollapsingTitleText(name)
                    // Empty strings clear the top subtitle and the badge text in the collapsed
                    // header.
                    setCollapsingTopSubtitleText("")
                    setCollapsingBottomSubtitleText(subtitle)
                    setCollapsingBadgeText("")
                    // Hides the header shown in onViewCreated now that the title and logo are set.
                    setHeaderVisible(false)
                }

                propertyCells.setItems(properties.map { property ->
                    when(property) {
                        is SelectionParameterState.Value -> RegularSelectionInstrumentPropertyCell(property)
                        is SelectionParameterState.Hint -> RegularSelectionInstrumentHintCell(property)
                    }
                }, updateView = true)

                // setItems replaces the section, so it holds one button for the handled Success state.
                buttonCells.setItems(listOf(RegularSelectionInstrumentButtonCell((getString(
                    when (badgeType) {
                        // A DEFAULT badge labels the button as a purchase; any other badge type
                        // uses the label that opens the instrument.
                        BadgeType.DEFAULT -> R.string.buy
                        else -> R.string.analytic_selection_action_to_instument
                    }
                )))), updateView = true)

                // Replaces every section, shimmer included, in this fixed order; the property,
                // product and button sections are the HeaderedItemList fields, so their later
                // setItems calls update in place.
                adapter.updateSections(buildList {
                    addAll(textBlocks.map {
                        RegularSelectionInstrumentTextCell(it.text, it.textAppearance, markwon)
                    })
                    add(propertyCells)
                    add(productCells)
                    // The toggle is passed to the disclaimer cell, whose click logs the action and
                    // opens the disclaimer screen for this instrument's disclaimerType.
                    add(RegularSelectionInstrumentDisclaimerCell(viewModel.featureToggles.isDisclaimersEnabled()) {
                        presenter.logAction(screen.id, isin, screen.ticker)
                        findConveyRouterInParents().navigateForward(
                            InfoServiceInfoScreen.DisclaimerScreen(
                                disclaimerType,
                                null
                            )
                        )
                    })
                    add(buttonCells)
                }, updateView = true)

                // Rebuilt on each Success so clicks act on the latest loaded instrument.
                adapter.clickListener = InstrumentClickHandler(this@RegularSelectionCategoryDetailFragment, stateValue)

                // Live market data of the loaded instrument, collected while the screen is started
                val currentState = viewModel.detailState.value.value
                // Reads the detail state again instead of reusing stateValue: if it has moved to
                // Loading or Failure by now, no subscription starts. Any other value is cast, and
                // a non-instrument value would throw.
                val instrumentState = (if (currentState is LoadResult.Loading || currentState is LoadResult.Failure) {
                    null
                } else {
                    currentState
                }) as RegularSelectionInstrumentViewState?
                if (instrumentState != null) {
                    // Subscribes to one instrument. flowWithLifecycle stops collecting below
                    // STARTED and resubscribes when the view is started again, and each update
                    // goes to the collector, which gets the view model and instrument.
                    viewModel.marketDataInteractor
                        .subscribe(setOf(SelectionInstrument(instrumentState.ticker, instrumentState.classCode)))
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                        .collect(MarketDataCollector(viewModel, instrumentState))
                }
            }
        }

        if (state is LoadResult.Failure) {
            val error = state.throwable
            presenter.logSession(screen.id, screen.isin, screen.ticker)

            with(binding.appBar) {
                // Runs once, just before the next draw of the app bar.
                OneShotPreDrawListener.add(this@with, Runnable {
                    if (isCollapsible) {
                        // measure(0, 0) passes unspecified specs, so the bar takes its natural
                        // height. Example: measured 600 px with a 56 px tab bar scrolls to y =
                        // 544.
                        measure(0,0)
                        val barHeight = resources.getDimensionPixelSize(R.dimen.ds_main_tab_bar_height)
                        scrollTo(0, measuredHeight - barHeight)
                    }
                })
            }

            with(binding) {
                // The exception type picks the image, texts and buttons; only the generic branch
                // offers a retry.
                when (error) {
                    is SolleVelAttemptCountException -> {
                        errorImage.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ds_ill_256_not_found
                            )
                        )

                        errorTitle.text = getString(R.string.data_not_loaded)
                        errorSubtitle.text = getString(R.string.analytic_selection_error_subtitle_attempt_count)

                        errorButtonOne.apply {
                            text = getString(R.string.infoservice_common_error_button)
                            // The text is set but the button stays hidden, so the error navigation
                            // button is the only exit here.
                            isVisible = false
                        }

                        errorButtonTwo.apply {
                            isVisible = false
                        }
                    }
                    is SolleVelQualificationException -> {
                        errorImage.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_160_qual
                            )
                        )

                        errorTitle.text = getString(R.string.infoservice_common_title_qualification)
                        errorSubtitle.text = getString(R.string.analytic_selection_error_subtitle_qualification)

                        errorButtonOne.apply {
                            text = getString(R.string.analytic_selection_error_button_qualification)
                            // Goes back directly without the analytics call made by navigateBack.
                            setThrottledClickListener { findConveyRouterInParents().goBack() }
                            isVisible = true
                        }

                        errorButtonTwo.apply {
                            text = getString(R.string.infoservice_common_btn_two_qualification)
                            // Does the same as the first button, returning without logging.
                            setThrottledClickListener { findConveyRouterInParents().goBack() }
                            isVisible = true
                        }
                    }
                    is SolleVelNotFoundException -> {
                        errorImage.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ds_ill_256_not_found
                            )
                        )

                        errorTitle.text = getString(R.string.analytic_selection_error_title_not_found)
                        errorSubtitle.text = getString(R.string.analytic_selection_error_subtitle_not_found)

                        errorButtonOne.apply {
                            text = getString(R.string.infoservice_common_error_button)
                            // Not-found offers a single back button with the common error label.
                            setThrottledClickListener { findConveyRouterInParents().goBack() }
                            isVisible = true
                        }

                        errorButtonTwo.apply {
                            isVisible = false
                        }
                    }
                    else -> {
                        errorImage.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ds_ill_256_not_found
                            )
                        )

                        errorTitle.text = getString(R.string.data_not_loaded)
                        errorSubtitle.text = getString(R.string.analytic_selection_error_subtitle_update)

                        errorButtonOne.apply {
                            text = getString(R.string.update)
                            // Asks the view model to retry.
                            setThrottledClickListener { viewModel.retry() }
                            isVisible = true
                        }

                        errorButtonTwo.apply {
                            isVisible = false
                        }
                    }
                }
            }
            // Swaps the content for the error layout; showLoading reverses this on the next
            // Loading state.
            binding.appBar.isVisible = false
            binding.content.isVisible = false
            binding.errorContainer.isVisible = true
        }
    }

    private fun showLoading() {
        // A collapsible bar starts expanded without scrim, so light status bar icons are used
        // unless in tablet mode; otherwise they are dark.
        changeBarColorOnScrim(if (binding.appBar.isCollapsible) ScrimState.SCRIM_OFF else ScrimState.SCRIM_ON)
        binding.run {
            errorContainer.isVisible = false
            appBar.isVisible = true
            content.isVisible = true
        }
    }

    private fun changeBarColorOnScrim(mode: ScrimState) {
        when (mode) {
            // true && !isTabletMode is just !isTabletMode: light icons are never set in tablet
            // mode.
            ScrimState.SCRIM_OFF -> setLightStatusBar(true && !isTabletMode)
            ScrimState.SCRIM_ON -> setLightStatusBar(false)
        }
    }

    private fun setLightStatusBar(isLight: Boolean) {
        // API 30 and later use the insets controller; older versions edit the decor view flag
        // bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val window = requireActivity().window
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = isLight
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.apply {
                // OR sets only the light status bar bit and AND with its inverse clears only that
                // bit. Example: flags 0b0101 with bit 0b0100 cleared gives 0b0001, and the other
                // flags are kept.
                systemUiVisibility = if (isLight) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    companion object {
        /** The delegated properties: binding, viewModel, presenter, screen, markwon, themeSettings, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(RegularSelectionCategoryDetailFragment::binding, RegularSelectionCategoryDetailFragment::viewModel, RegularSelectionCategoryDetailFragment::presenter, RegularSelectionCategoryDetailFragment::screen, RegularSelectionCategoryDetailFragment::markwon, RegularSelectionCategoryDetailFragment::themeSettings)

        /**
         * Argument key the screen lazy reads the parcelable screen object from.
         */
        const val SCREEN_ARG = "convey_screen"
    }
}
