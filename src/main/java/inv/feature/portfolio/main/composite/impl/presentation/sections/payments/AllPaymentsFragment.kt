/*
 * Shows upcoming payouts for one portfolio item taken from the fragment arguments, grouped by
 * month, with a row of filter chips and an optional info banner. onViewCreated sets up the toolbar
 * and its accessibility focus, then inflates one chip per view-model chip type. It then collects
 * two view-model flows: cellsByMonth drives the list (shimmer placeholders, a delayed empty state,
 * or month-headed sections) and infoBannerVisible drives the banner. Chip taps go through the
 * companion's selectChipType, which updates chip check states, sends an analytics event and asks
 * the view model to switch the filter.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.payments

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageButton
import androidx.core.os.BundleCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.cells.HeaderedItemList
import common.router
import routing.back
import app.dependency.DependencyProvider
import inv.coreui.cell.RequklerProductCell
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.coreui.cell.HeaderCell
import inv.feature.portfolio.coreui.cell.HeaderShimmerCell
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.navigation.AllPaymentsScreen
import inv.feature.portfolio.payouts.databinding.PortfolioUpcomingPayoutFragmentBinding
import inv.feature.portfolio.payouts.presentation.model.PayoutChipType
import inv.requkler.RequklerAdapter as CellAdapter
import portfolio.payments.PaymentCellClickHandler
import app.portfolio.analytics.UpcomingPayoutListener
import config.BpiConfigSource
import java.time.format.TextStyle
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.clicks2.ViewBindingDelegate
import com.google.android.material.chip.Chip

public class AllPaymentsFragment : BaseScopeFragment(R.layout.portfolio_upcoming_payout_fragment),
    DependencyProvider {

    override val dependencies = listOf(PortfolioMainCompositeFeatureImpl)

    /**
     * Read on first use from the "convey_screen" parcelable; requireNotNull throws if the argument
     * is absent, so the fragment must always be created with it.
     */
    private val args: AllPaymentsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", AllPaymentsScreen::class.java)
        )
    }

    /**
     * The view model is built with the portfolio item as a parameter, so resolving it also forces
     * args to be read.
     */
    internal val viewModel: PaymentsSectionViewModel by viewModel { parametersOf(args.portfolioItem) }

    internal val binding by ViewBindingDelegate(PortfolioUpcomingPayoutFragmentBinding::bind)

    /**
     * Resolved lazily from the fragment scope; only used to read the upcoming payments period for
     * the empty-state text.
     */
    private val dateProvider: BpiConfigSource by lazy(LazyThreadSafetyMode.NONE) { scope.get<BpiConfigSource>() }

    val analyticsTracker: UpcomingPayoutListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<UpcomingPayoutListener>()
    }

    private val shimmerCells = listOf(
        HeaderShimmerCell(),
        RequklerProductShimmerCell(true),
        RequklerProductShimmerCell(true),
        RequklerProductShimmerCell(false)
    )

    /**
     * Built once per fragment instance and seeded with the shimmer cells, so the list shows
     * placeholders until cellsByMonth delivers data.
     */
    private val adapter = CellAdapter().apply {
        addSections(shimmerCells)
    }

    /**
     * Holds the pending delayed empty-state coroutine so a later emission can cancel it before it
     * fires.
     */
    private var cellsJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exhaustive over the four portfolio item kinds; aggregation and agreement items get
        // localized subtitles, the onboarding kinds show the type name.
        binding.toolbar.subtitle = when (val portfolioItem = args.portfolioItem) {
            is PortfolioItem.AggregationPortfolioItem ->
                getString(R.string.portfolio_upcoming_payout_all_accounts)

            is PortfolioItem.AgreementPortfolioItem ->
                getString(R.string.portfolio_upcoming_payout_agreement_is, portfolioItem.number)

            is PortfolioItem.OnBoardingIisPortfolioItem ->
                "portfolioItem.type.name: ${portfolioItem.type.name}"

            is PortfolioItem.OnBoardingBrokeragePortfolioItem ->
                "portfolioItem.type.name: ${portfolioItem.type.name}"
        }

        binding.toolbar.setNavigationOnClickListener {
            router.back()
        }

        // The same string is both the navigation content description and the key used below to
        // locate the back button.
        val titleAccessibility = getString(R.string.portfolio_upcoming_payout_back_to_portfolio)
        binding.toolbar.navigationIcon?.setTint(ThemeAttrs.resolveColor(R.attr.ds_iconBrand, requireContext()))
        binding.toolbar.setNavigationContentDescription(titleAccessibility)

        // Finds the visible toolbar ImageButton whose description matches, announces it as focused
        // and requests focus so accessibility starts on the back button; first throws if no such
        // button exists.
        binding.toolbar.children
            .filter { it.isVisible }
            .filterIsInstance<ImageButton>()
            .first { it.contentDescription == titleAccessibility }
            .also { button -> button.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }
            .requestFocus()

        val inflater = LayoutInflater.from(context)
        viewModel.chipTypes.forEach { type ->
            val chipText = getString(type.titleRes)
            (inflater.inflate(R.layout.portfolio_upcoming_payout_chip, binding.filtersChipGroup, false) as Chip).also {
                // The ordinal is stored as the tag so selectChipType can read it back as an Int
                // and match the chip to its type.
                it.tag = type.ordinal
                it.text = chipText
                it.contentDescription = chipText
                it.setOnClickListener { selectChipType(this, type) }
                binding.filtersChipGroup.addView(it)
                // Only the ALL chip starts checked; every other chip keeps its default state.
                if (type.ordinal == PayoutChipType.ALL.ordinal) {
                    it.isChecked = true
                }
            }
        }

        binding.recyclerPayouts.setDetachableAdapter(adapter)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.cellsByMonth.collect { cellsByMonth ->
                if (cellsByMonth == null || cellsByMonth.isEmpty()) {
                    adapter.replaceSections(shimmerCells)

                    // Отображение плейсхолдера по истечении определённого времени задержки
                    cellsJob?.cancel()
                    cellsJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(1.5.seconds)

                        adapter.clearSections()
                        // The period is truncated to Int and used both to pick the plural form and
                        // as its number, so 30 days yields the plural string formatted with 30.
                        val days = dateProvider.upcomingPaymentsPeriod.toInt()
                        binding.subtitleNoPayout.text =
                            resources.getString(
                                R.string.portfolio_upcoming_payout_no_payouts_description,
                                resources.getQuantityString(R.plurals.days_plural, days, days)
                            )
                        binding.groupNoPayout.isVisible = true
                    }
                    viewModel.trackSectionViewed(requireContext())
                } else {
                    // Each (yearMonth, cells) entry becomes one section whose header is the
                    // Russian standalone month name, first letter capitalized, followed by the
                    // year.
                    val headeredCells = cellsByMonth.map { (yearMonth, cells) ->
                        HeaderedItemList().apply {
                            val monthName = yearMonth.month.getDisplayName(
                                TextStyle.FULL_STANDALONE,
                                Locale("ru", "RU")
                            ).replaceFirstChar { it.titlecase() }

                            val rawTitle = "$monthName ${yearMonth.year}"
                            setHeader(HeaderCell(rawTitle))
                            refreshVisibility()

                            // Every row but the last gets true; the last row of each month gets
                            // false.
                            replaceWithDiff(cells.mapIndexed { index, it ->
                                RequklerProductCell(it, index != cells.lastIndex)
                            }, true)
                            listener = PaymentCellClickHandler(this@AllPaymentsFragment)
                        }
                    }
                    // Cancels any pending empty-state job and hides the placeholder before real
                    // content is shown.
                    cellsJob?.cancel()
                    binding.groupNoPayout.isVisible = false

                    // The list is cleared first, so the new sections replace everything rather
                    // than merging with shimmers or older months.
                    adapter.clearSections()
                    adapter.updateSections(headeredCells, true)

                    // Called on every emission in both branches, so each list update is reported
                    // again.
                    viewModel.trackSectionViewed(requireContext())
                }
            }
        }

        val banner = binding.infoBanner
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.infoBannerVisible.collect {
                banner.isVisible = it
                if (it) {
                    // The whole description is wrapped in a footnote text appearance; inclusive
                    // flags extend the span over text inserted at either edge.
                    val sb = SpannableStringBuilder()
                    sb.append(
                        getString(R.string.portfolio_upcoming_payout_dividend_alert_description),
                        TextAppearanceSpan(banner.context, R.style.TextAppearance_DS_Footnote1),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    banner.setSubtitleText(sb)
                    banner.setCloseButtonVisibility(View.VISIBLE)
                    banner.setSubtitleContentDescription(
                        getString(R.string.portfolio_upcoming_payout_dividend_alert_description)
                    )
                    banner.setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_REGULAR)
                    banner.setCornersStyle(
                        2,
                        DesignHintBannerField.HintBannerCornersStyle.DEFAULT_CORNERS
                    )
                    // Closing only notifies the view model; the banner is hidden when
                    // infoBannerVisible emits false.
                    banner.setButtonCloseOnClickListener {
                        viewModel.onInfoBannerClosed()
                    }
                }
            }
        }
    }

    public companion object {
        /**
         * Lives in the companion and takes the fragment explicitly; the chip click listener passes
         * the enclosing fragment.
         */
        internal fun selectChipType(fragment: AllPaymentsFragment, chipType: PayoutChipType) {
            fragment.binding.filtersChipGroup.children.forEach { chip ->
                val isChipSelected = (chip as Chip).tag as Int == chipType.ordinal
                // The selected chip becomes non-checkable so tapping it again cannot uncheck it;
                // all others are unchecked and checkable.
                chip.isCheckable = !isChipSelected
                chip.isChecked = isChipSelected
            }

            val viewModel = fragment.viewModel
            val ordinal = chipType.ordinal
            // The chip type is matched by ordinal against the view model's list; if none matches,
            // no analytics or filter change happens.
            val currentChipType = viewModel.chipTypes.firstOrNull { it.ordinal == ordinal }

            currentChipType?.let {
                // Ordinal 2 is reported as dividends, 1 as coupons, and any other ordinal as the
                // combined type.
                when (it.ordinal) {
                    2 ->
                        viewModel.analytics.onPayoutOpened(UpcomingPayoutAnalyticsType.DIVIDEND)
                    1 ->
                        viewModel.analytics.onPayoutOpened(UpcomingPayoutAnalyticsType.COUPON)
                    else ->
                        viewModel.analytics.onPayoutOpened(UpcomingPayoutAnalyticsType.COUP_AND_DIV)
                }

                // Runs in the view model's scope, so the filter change is not tied to the
                // fragment's view lifecycle.
                viewModel.viewModelScope.launch {
                    viewModel.onChipClicked(it)
                }
            }
        }
    }
}
