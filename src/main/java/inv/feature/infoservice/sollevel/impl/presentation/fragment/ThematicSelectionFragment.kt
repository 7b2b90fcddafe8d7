/*
 * Shows a thematic selection screen: a collapsing header with title, subtitle and background image
 * above a recycler list built from the view model's sections, or an error panel whose text and
 * button depend on the failure's exception type. onViewCreated wires the observers: content fills
 * the header, items drives loading, list building and the start of quote updates, marketData swaps
 * instrument cells inside the groups kept in sectionList, and marketAlert shows a snackbar. Quotes
 * come either from a lifecycle-bound flow, when the toggle is enabled, or from the view model's
 * updates, which onResume starts and onPause cancels. The status bar's light appearance follows
 * the header scrim and is put back from lightStatusBar when the error panel appears or the view is
 * destroyed.
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.settings.ThemeSettings as AppThemeProvider
import app.cells.Cell
import app.cells.FlatItemList as CellGroup
import coil.ImageLoader
import coil.request.ImageRequest
import app.sollevel.collect.ThematicSelectionCollector as QuotesCollector
import com.google.android.material.appbar.AppBarLayout
import toolbar.ClickDispatcher as NoInternetClickListener
import app.di.module.DiModule as Dependencies
import app.ui.click.PromoImageLoadCallback as HeaderImageTarget
import header.HeaderPreDrawAction
import app.selection.SelectionInstrument as InstrumentKey
import inv.convey.screen.FragmentScreen
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.card.DesignCardViewData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAttemptCountException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelNotFoundException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelQualificationException
import inv.feature.infoservice.sollevel.api.presentation.navigation.ThematicSelectionScreen
import inv.feature.infoservice.analyticselection.impl.databinding.FmtThematicSelectionBinding
import inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionAuthorsCell
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionDisclaimerCell
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionHeaderCell
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionInstrumentCell
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionMainTextCell
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionShimmerCell
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.ThematicSelectionViewModel
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.RequklerAdapter
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import app.clicks.SecondaryClickListener as NavigationClickListener
import app.clicks.RouteClickListener as NotFoundClickListener
import app.clicks.DispatchClickListener as QualificationClickListener
import app.clicks.DispatchingClickListener as RetryClickListener
import app.result2.LoadResult
import io.noties.markwon.Markwon as MarkdownRenderer
import app.selection.disclaimer.SelectionInstrument as InstrumentItem
import app.selection.disclaimer.SelectionContent as Section
import app.selection.disclaimer.ThematicSelectionHeaderViewState as ThematicSelectionHeader
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.instrument.InstrumentFeatureToggles as QuotesStreamToggle
import ru.melrano.investor.R
import app.dependency.DependencyProvider as ScreenMarker
import app.ui.spans.ScrollToEndListener as ScrollEndListener
import core.CoreDependency as SharedFeatureDependencies
import app.di16.AppModule as InstrumentsFeatureApi
import app.snackbar.DesignSnackbar
import themes.themeAttr as resolveColorAttr
import uikit.isDarkTheme
import unnamed.CommonUtils2.Companion.goBack as exit
import unnamed.CommonUtils2.Companion.navigateForward as navigateTo
import unnamed.CommonUtils2.Companion.parseBigDecimalOrNull
import unnamed.CommonUtils2.Companion.findConveyRouterInParents as router
import common.tintDrawable
import app.clicks2.ViewBindingDelegate as FragmentViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener as setClickListener

/**
 * Reads its ThematicSelectionScreen from the arguments bundle, and resolves its helpers lazily
 * through the base fragment's scope, so each lookup happens on first use rather than at
 * construction.
 */
class ThematicSelectionFragment : BaseScopeFragment(
    R.layout.fmt_thematic_selection
),
    ScreenMarker {

    /**
     * Modules whose bindings back the scope.get lookups below; a binding missing from these would
     * only fail when its lazy property is first read.
     */
    override val dependencies: List<Dependencies> = listOf(
        SolleVelFeatureImpl,
        SharedFeatureDependencies,
        // The quotes stream toggle (QuotesStreamToggle) is the instrument data feature's.
        InstrumentsFeatureApi
    )

    /**
     * Toggle whose isEnabled decides, after each successful items load, between collecting a
     * quotes flow and calling startUpdateMarketData.
     */
    private val qualificationProvider by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<QuotesStreamToggle>(QuotesStreamToggle::class, null, null)
    }

    /**
     * Parcelable stored under CONVEY_SCREEN; requireNotNull throws on first access if the
     * arguments lack it, and requireArguments throws if there are no arguments at all.
     */
    private val screenLazy: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), CONVEY_SCREEN, ThematicSelectionScreen::class.java)
        )
    }

    /**
     * The renderer gets openUrl as a parameter along with the context; requireContext means the
     * first read must happen while the fragment is attached, which holds because only text cells
     * built in the items observer use it.
     */
    private val markwon by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarkdownRenderer>(
            MarkdownRenderer::class,
            null,
            { parametersOf(this@ThematicSelectionFragment::openUrl, requireContext()) }
        )
    }

    /**
     * Theme settings read only inside appBarOffsetListener.
     */
    private val loader by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AppThemeProvider>(AppThemeProvider::class, null, null)
    }

    /**
     * Status bar appearance that resetStatusBarStyle restores; while it is null,
     * resetStatusBarStyle leaves the window's current appearance untouched.
     */
    internal var lightStatusBar: Boolean? = null

    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ImageLoader>(ImageLoader::class, null, null)
    }

    /**
     * The delegate binds FmtThematicSelectionBinding to the fragment's view, so binding is only
     * usable between onViewCreated and onDestroyView.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(FmtThematicSelectionBinding::bind)
    private val binding by bindingDelegate

    private val viewModel: ThematicSelectionViewModel by viewModel()

    /**
     * One empty text field shared by every card for the slots its instrument type leaves blank: a
     * stock fills only the price slot, a bond fills the maturity, label, yield and caption slots.
     */
    private val placeholderCardItem = DesignCardViewData.TextFieldData("")

    /**
     * The quoted '%' in the pattern is a literal suffix, so the number is not multiplied by 100;
     * for example 7.456 becomes "7.46%", 12 becomes "12%" and 0.5 becomes "0.5%".
     */
    private val percentFormat = DecimalFormat("#'%'").apply {
        // A maximum of 2 digits after the comma
        maximumFractionDigits = 2
        // A minimum of 0 digits after the comma
        minimumFractionDigits = 0
        // A minimum of 1 number in front of the comma
        minimumIntegerDigits = 1
    }

    /**
     * Single shimmer cell that showProgress puts in the list in place of all content.
     */
    private val shimmerCells = listOf<ThematicSelectionShimmerCell>(ThematicSelectionShimmerCell())

    /**
     * Text shown in a card slot when a price, maturity or yield is missing.
     */
    private val unknownValue: String by lazy(LazyThreadSafetyMode.NONE) {
        resources.getString(R.string.unknown_value_short)
    }

    /**
     * The bundle was read with ThematicSelectionScreen as the class, so this cast matches what
     * screenLazy holds.
     */
    private val screen get() = screenLazy as ThematicSelectionScreen

    /**
     * Acts only when the scrim's visibility flips between two offset callbacks, so scrolling
     * within one state does not touch the window insets controller each frame.
     */
    internal val appBarOffsetListener = object : AppBarLayout.OnOffsetChangedListener {

        // Starts as true, so the first callback that finds the scrim hidden switches the status
        // bar appearance.
        private var wasScrimVisible = true

        override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
            val isCurrentVisible = binding.header.isScrimVisible
            if (isCurrentVisible != wasScrimVisible) {
                // With the scrim shown, light status bar appearance is used only outside dark
                // theme; with the scrim hidden, the header image is behind the status bar and
                // light appearance is turned off.
                val isCurrentVisibleTheme = if (isCurrentVisible) {
                    loader.appTheme
                    !isDarkTheme(requireContext())
                } else {
                    false
                }
                val windowInsetsController = ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
                windowInsetsController?.isAppearanceLightStatusBars = isCurrentVisibleTheme
                // Stored after applying, so the next change is measured against the state just
                // set.
                wasScrimVisible = isCurrentVisible
            }
        }
    }

    private val sectionList = ArrayList<CellGroup>()

    /**
     * Header navigation handler: logs a warning with the screen id through the view model's cache,
     * then goes back via the router found among the parent fragments.
     */
    fun reload() {
        viewModel.cache.logWarning(screen.id)
        exit(router(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setClickListener(NavigationClickListener(this, 27), binding.loadingNavigation)
        val appBarLayout = binding.header
        // Runs HeaderPreDrawAction once, right before the header is first drawn, and then removes
        // the listener.
        OneShotPreDrawListener.add(
            appBarLayout,
            HeaderPreDrawAction(appBarLayout, this)
        )
        // The header stays in its loading state until a successful content result arrives; a
        // failed content result leaves it loading.
        appBarLayout.setLoading(true)
        appBarLayout.setOnNavigationClickListener {
            reload()
        }
        // Only success is handled; the value is cast to the header view state, so any other type
        // throws ClassCastException here.
        viewModel.content.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val header = result.value as ThematicSelectionHeader
                appBarLayout.apply {
                    setCollapsingTitleText(header.title)
                    setToolbarTitleText(header.title)
                    setCollapsingSubtitleText(header.subTitle)
                    setLoading(false)
                    // The background image is loaded asynchronously and delivered to
                    // HeaderImageTarget, which holds the header layout.
                    val request = ImageRequest.Builder(requireContext())
                        .data(header.backgroundUrl)
                        .target(HeaderImageTarget(appBarLayout))
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        }

        // An adapter already on the list is reused; after onDestroyView clears it, a fresh adapter
        // is made and the scroll listener is attached only then, so a view never gets two scroll
        // listeners.
        val rvItemsAdapter = binding.rvItems.adapter as? RequklerAdapter ?: RequklerAdapter().apply {
            binding.rvItems.adapter = this
            binding.rvItems.addOnScrollListener(
                ScrollEndListener(
                    this,
                    {
                        // When ScrollEndListener fires, this logs through the cache and sets
                        // hasMarketDataError to true; the second lambda reports that same flag
                        // back to the listener.
                        viewModel.cache.logDebug(screen.id)
                        viewModel.hasMarketDataError = true
                    },
                    { viewModel.hasMarketDataError }
                )
            )
        }
        // Three separate checks rather than one when: Loading shows the shimmer and starts a load,
        // success rebuilds the list, and Failure fills and shows the error panel.
        viewModel.items.observe(viewLifecycleOwner) { result ->
            val value = result.value
            if (value is LoadResult.Loading) {
                showProgress()
                // A missing from value is sent as an empty string.
                viewModel.load(screen.id, screen.from.orEmpty())
            }

            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                val thematicSelection = value as List<Section>
                // Cleared before mapping, so groups from an earlier result no longer receive
                // marketData updates.
                sectionList.clear()
                val sections = thematicSelection.map { section ->
                    when (section) {
                        is Section.Text -> ThematicSelectionMainTextCell(
                            markwon,
                            section.text
                        )

                        is Section.Title -> ThematicSelectionHeaderCell(
                            section.title
                        )

                        is Section.Authors -> ThematicSelectionAuthorsCell(
                            section.authors
                        )

                        is Section.Empty -> {
                            // On click, the brand check comes first: that brand always gets
                            // SIR_DISCLAIMER, and only otherwise does qualification pick the
                            // qualified or not-qualified disclaimer.
                            ThematicSelectionDisclaimerCell(
                                viewModel.trackingHelper.getUserType()
                            ) {
                                val router = router(this@ThematicSelectionFragment)
                                val qualified = viewModel.analyticsTracker.isQualified()
                                val disclaimerType = when {
                                    viewModel.publicationBrand is PublicationBrand.SberCIBInvestmentResearch -> DisclaimerType.SIR_DISCLAIMER
                                    qualified -> DisclaimerType.THEMATIC_SELECTION_QUAL
                                    else -> DisclaimerType.THEMATIC_SELECTION_NOT_QUAL
                                }
                                navigateTo(router, InfoServiceInfoScreen.DisclaimerScreen(disclaimerType, null))
                            }
                        }

                        is Section.Instruments -> {
                            val instruments = section.instrumentList
                            // Each instruments section becomes its own group, registered in
                            // sectionList so the marketData observer can replace its cells in
                            // place.
                            CellGroup().also {
                                sectionList.add(it)
                                for (instrument in instruments) {
                                    when (instrument) {
                                        is InstrumentItem.Stock -> it.push(createStockCell(instrument))
                                        is InstrumentItem.Bond -> it.push(createBondCell(instrument))
                                    }
                                }
                            }
                        }
                    }
                }
                // The whole list, shimmer included, is replaced by the new sections.
                rvItemsAdapter.updateSections(sections, true)
                // получаем котировки
                if (qualificationProvider.isEnabled()) {
                    // Keys are built from the view model's analyticInstruments; toSet drops
                    // repeated ticker and class code pairs, and flowWithLifecycle pauses
                    // collection below STARTED and restarts it on return.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val keys = viewModel.analyticInstruments
                            .map { instrument -> InstrumentKey(instrument.ticker, instrument.classCode) }
                            .toSet()
                        viewModel.dynamicDataSource.observeDynamicData(keys)
                            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                            .collect(QuotesCollector(viewModel))
                    }
                } else {
                    // Without the toggle, the view model's own market data updates are started;
                    // onResume also starts them and onPause cancels them.
                    viewModel.startUpdateMarketData()
                }
            }

            // Each exception type sets the panel's title, subtitle, icon and button, and showError
            // then hides the list and header.
            if (value is LoadResult.Failure) {
                val exception = value.throwable
                val context = requireContext()
                val errorWithButtonDialog = binding.errThematicSelection
                when (exception) {
                    is ConnectionUnavailableException -> {
                        errorWithButtonDialog.apply {
                            setTitle(getString(R.string.core_no_internet_title))
                            setSubTitle(getString(R.string.warning_internet_not_available_message))
                            setIcon(AppCompatResources.getDrawable(context, R.drawable.ds_ill_256_no_wifi))
                            setButtonOnClickListener(NoInternetClickListener(this@ThematicSelectionFragment, 5))
                            setButtonVisible(true)
                        }
                    }

                    is SolleVelQualificationException -> {
                        errorWithButtonDialog.apply {
                            setTitle(getString(R.string.analytic_selection_error_title_qualification))
                            setSubTitle(getString(R.string.analytic_selection_error_subtitle_qualification))
                            setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_160_qual))
                            setButtonText(getString(R.string.analytic_selection_error_button_qualification))
                            setButtonOnClickListener(QualificationClickListener(this, 23))
                            setButtonVisible(true)
                        }
                    }

                    is SolleVelNotFoundException -> {
                        errorWithButtonDialog.apply {
                            setTitle(getString(R.string.analytic_selection_error_title_not_found))
                            setSubTitle(getString(R.string.analytic_selection_error_subtitle_not_found))
                            setIcon(AppCompatResources.getDrawable(context, R.drawable.ds_ill_256_not_found))
                            setButtonText(getString(R.string.analytic_selection_error_button_not_found))
                            setButtonOnClickListener(NotFoundClickListener(this@ThematicSelectionFragment, 23))
                            setButtonVisible(true)
                        }
                    }

                    is SolleVelAttemptCountException -> {
                        errorWithButtonDialog.apply {
                            setTitle(getString(R.string.data_not_loaded))
                            setSubTitle(getString(R.string.analytic_selection_error_subtitle_attempt_count))
                            setIcon(AppCompatResources.getDrawable(context, R.drawable.ds_ill_256_not_found))
                            // The attempt count case hides the button, so this panel offers no
                            // retry.
                            setButtonVisible(false)
                        }
                    }

                    else -> {
                        errorWithButtonDialog.apply {
                            setTitle(getString(R.string.data_not_loaded))
                            setSubTitle(getString(R.string.analytic_selection_error_subtitle_update))
                            setIcon(AppCompatResources.getDrawable(context, R.drawable.ds_ill_256_not_found))
                            setButtonOnClickListener(RetryClickListener(this@ThematicSelectionFragment, 28))
                            setButtonVisible(true)
                        }
                    }
                }
                showError()
            }
        }

        // For each group, a new cell list is built from its instrument cells: the first update
        // whose ticker matches a cell rebuilds that cell, and a cell with no match is kept as is.
        // For example, cells ABC and XYZ with an update holding only a stock XYZ give the old ABC
        // cell and a rebuilt XYZ cell. Cells of any other type are not copied into the new list.
        viewModel.marketData.observe(viewLifecycleOwner) { qualInstruments ->
            for (section in sectionList) {
                val newCollection = mutableListOf<Cell>()
                for (cell in section.items) {
                    if (cell is ThematicSelectionInstrumentCell) {
                        val instrument = qualInstruments.firstOrNull { it.ticker == cell.ticker }
                        newCollection += when (instrument) {
                            null -> cell
                            is InstrumentItem.Stock -> createStockCell(instrument)
                            is InstrumentItem.Bond -> createBondCell(instrument)
                        }
                    }
                }
                // Replaces the group's cells using a diff, so unchanged cells need not be rebound.
                section.replaceWithDiff(newCollection, true)
            }
        }

        viewModel.marketAlert
            .observe(viewLifecycleOwner) {
                // Each alert shows a snackbar with the speech bubble icon tinted with the theme's
                // warning icon color.
                DesignSnackbar.make(
                    DesignSnackbar.MODE_DEFAULT, requireView(),
                    getString(R.string.analytic_selection_thematic_part_error)
                ).let { snackBar ->
                    tintDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_36_round_speech_bubble_exclamation),
                        resolveColorAttr(R.attr.ds_iconWarning, requireContext())
                    ).let { image ->
                        snackBar.setIcon(image)
                    }
                    snackBar.show()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so market data updates run only while the fragment is resumed.
        viewModel.startUpdateMarketData()
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelMarketDataUpdates()
    }

    /**
     * Status bar is reset before super so binding is still reachable; clearing the adapter drops
     * the list's reference to it and makes the next onViewCreated build a new adapter.
     */
    override fun onDestroyView() {
        resetStatusBarStyle()
        binding.rvItems.adapter = null
        super.onDestroyView()
    }

    /**
     * Detaches the scrim listener, so the status bar no longer follows the header, then restores
     * the saved appearance if there is one; both showError and onDestroyView call it.
     */
    private fun resetStatusBarStyle() {
        binding.header.removeOnOffsetChangedListener(appBarOffsetListener)
        lightStatusBar?.let { isLight ->
            val windowInsetsController = ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
            windowInsetsController?.isAppearanceLightStatusBars = isLight
        }
    }

    /** Puts the list and header back in place of the error panel, with the loading shimmer. */
    fun showContent() {
        // Only swaps visibility and puts the shimmer in the list; no load is started here.
        showProgress()
    }

    /** Loads this screen's selection again, as the error panel's buttons ask. */
    fun loadThemeSelectionFromServer() {
        showProgress()
        // Same id and from arguments as the load started on a Loading result.
        viewModel.load(screen.id, screen.from.orEmpty())
    }

    /* Показывает шиммер загрузки вместо содержимого */
    private fun showProgress() {
        // The safe cast skips the shimmer when no adapter is attached yet; the visibility changes
        // still apply.
        binding.let { b0 ->
            (b0.rvItems.adapter as? RequklerAdapter)?.updateSections(shimmerCells, true)
            b0.rvItems.visibility = View.VISIBLE
            b0.header.visibility = View.VISIBLE
            b0.errorContainer.visibility = View.GONE
        }
    }

    /* Показывает панель с ошибкой */
    private fun showError() {
        binding.let { b0 ->
            resetStatusBarStyle()
            b0.rvItems.visibility = View.GONE
            b0.header.visibility = View.GONE
            b0.errorContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Stock card: the price slot shows the value or, when it is null, unknownValue in the
     * secondary color and footnote style; the flag passed as false differs from bond cards, which
     * pass true. A click records the isin against the screen id and then opens the instrument
     * detail screen for the ticker and class code.
     */
    private fun createStockCell(stock: InstrumentItem.Stock) = ThematicSelectionInstrumentCell(
        stock.ticker,
        DesignCardViewData(
            stock.logoUrl,
            stock.badgeType,
            DesignCardViewData.TextFieldData(stock.name),
            DesignCardViewData.TextFieldData(stock.ticker),
            DesignCardViewData.TextFieldData(
                stock.value ?: unknownValue,
                if (stock.value == null) {
                    R.attr.ds_textColorSecondary
                } else {
                    R.attr.ds_textColorPrimary
                },
                if (stock.value == null) {
                    R.style.TextAppearance_DS_Footnote1
                } else {
                    R.style.TextAppearance_DS_Body1
                }
            ),
            placeholderCardItem,
            false,
            placeholderCardItem,
            placeholderCardItem,
            placeholderCardItem,
            placeholderCardItem
        ) {
            //создаем трекинг клика
            viewModel.cache.setUserProperty(stock.isin, screen.id)
            navigateTo(
                router(this@ThematicSelectionFragment),
                InstrumentDetailMainScreen(ticker = stock.ticker, classCode = stock.classCode)
            )
        }
    )

    /**
     * Bond card: the maturity period becomes text, the profit string becomes a percent, and each
     * falls back to unknownValue with no color or style when it is missing or cannot be parsed.
     */
    private fun createBondCell(bond: InstrumentItem.Bond): ThematicSelectionInstrumentCell {

        val daysUntilMaturity = bond.dateMaturity?.let { period ->
            // Для сроков больше года дни округляются до месяца
            var closestDate = period
            // Only periods of a year or more are rounded: 15 or more days add a month, normalized
            // turns 12 months into a year, and the days are dropped; for example 1y 11m 20d
            // becomes 2y, and 1y 2m 10d becomes 1y 2m. Under a year the days are kept.
            if (closestDate.years > 0 && closestDate.days >= 15) {
                closestDate = closestDate.plusMonths(1L).normalized().withDays(0)
            } else if (closestDate.years > 0 && closestDate.days > 0 && closestDate.days < 15) {
                closestDate = closestDate.withDays(0)
            }
            // Joins the non-zero parts with single spaces: years through the plural resource, then
            // months, then days.
            StringBuilder().apply {
                if (closestDate.years > 0) {
                    append(resources.getQuantityString(R.plurals.years_full_plurals, closestDate.years, closestDate.years))
                    if (closestDate.months > 0 || closestDate.days > 0) {
                        append(" ")
                    }
                }
                if (closestDate.months > 0) {
                    append(resources.getString(R.string.analytic_selection_thematic_months, closestDate.months))
                    if (closestDate.days > 0) {
                        append(" ")
                    }
                }
                if (closestDate.days > 0) {
                    // Under a month, fewer than 7 days show the week string and 7 or more the long
                    // days format; with any year or month present, the short days format is used.
                    // For example 5d gives the week string, 10d the long format, and 3m 4d the
                    // months text plus short days.
                    val needFormatLessWeek = (closestDate.years == 0 && closestDate.months == 0)
                    when {
                        needFormatLessWeek && closestDate.days < 7 -> append(resources.getString(R.string.analytic_selection_thematic_week))
                        needFormatLessWeek && closestDate.days >= 7 -> append(resources.getString(R.string.analytic_selection_thematic_days_long, closestDate.days))
                        else -> append(resources.getString(R.string.analytic_selection_thematic_days_short, closestDate.days))
                    }
                }

                // A zero period, which has no parts to append, also shows the week string.
                if (closestDate.isZero) {
                    append(resources.getString(R.string.analytic_selection_thematic_week))
                }
            }.toString()
        }
        // Profit is parsed leniently; for example "7.456" becomes "7.46%", while unparsable text
        // gives null and so unknownValue.
        val yieldToMaturity = bond.profit
            ?.let { parseBigDecimalOrNull(it) }
            ?.let { percentFormat.format(it) }
        return ThematicSelectionInstrumentCell(
            bond.ticker,
            DesignCardViewData(
                bond.logoUrl,
                bond.badgeType,
                DesignCardViewData.TextFieldData(bond.name),
                DesignCardViewData.TextFieldData(bond.ticker),
                placeholderCardItem,
                placeholderCardItem,
                true,
                DesignCardViewData.TextFieldData(
                    daysUntilMaturity ?: unknownValue,
                    if (daysUntilMaturity != null) R.attr.ds_textColorPrimary else null,
                    if (daysUntilMaturity != null) R.style.TextAppearance_DS_Body1 else null
                ),
                DesignCardViewData.TextFieldData(
                    when (bond.type.ordinal) {
                        // The label follows the bond type's ordinal: 0 shows the maturity date
                        // caption, 1 the offer date caption, and any other ordinal throws
                        // NoWhenBranchMatchedException while the card is built.
                        0 -> resources.getString(R.string.analytic_selection_thematic_bond_maturity_date)
                        1 -> resources.getString(R.string.analytic_selection_thematic_bond_offer_date)
                        else -> throw NoWhenBranchMatchedException()
                    }
                ),
                DesignCardViewData.TextFieldData(
                    yieldToMaturity ?: unknownValue,
                    if (yieldToMaturity != null) R.attr.ds_textColorBrand else null,
                    if (yieldToMaturity != null) R.style.TextAppearance_DS_Body1 else null
                ),
                DesignCardViewData.TextFieldData(
                    resources.getString(R.string.analytic_selection_thematic_bond_profit)
                )
            ) {
                //создаем трекинг клика
                viewModel.cache.setUserProperty(bond.isin, screen.id)
                navigateTo(
                    router(this@ThematicSelectionFragment),
                    InstrumentDetailMainScreen(ticker = bond.ticker, classCode = bond.classCode)
                )
            }
        )
    }

    /**
     * Holds the argument key under which the screen parcelable is read.
     */
    private companion object {
        private const val CONVEY_SCREEN = "convey_screen"
    }
}
