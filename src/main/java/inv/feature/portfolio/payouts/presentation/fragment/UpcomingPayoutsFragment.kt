/*
 * Shows a month-grouped list of upcoming payouts with filter chips on top. The view builds one
 * chip per view-model chip type, then collects three flows while started. Coordinator info sets
 * the toolbar subtitle. cellsWithMonths drives the list: an empty emission shows shimmers and then
 * an empty state after a delay, while a non-empty one shows month sections. infoBannerVisible
 * shows or hides a closable banner. The shared job field holds the delayed empty-state switch, and
 * the view model's isFirstLoad flag limits the shown analytics event to the first displayed
 * result.
 */
package inv.feature.portfolio.payouts.presentation.fragment

import app.portfolio.analytics.UpcomingPayoutViewListener
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import config.BpiConfigSource
import app.dependency.DependencyProvider
import lifecycle.collectWhenStartedIn
import inv.coreui.fragment.injectUnsafe
import inv.coreui.cell.RequklerProductCell
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.coreui.cell.HeaderCell
import inv.feature.portfolio.coreui.cell.HeaderShimmerCell
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.payouts.databinding.PortfolioUpcomingPayoutFragmentBinding
import inv.feature.portfolio.payouts.di.PortfolioUpcomingPayoutsFeatureImpl
import inv.feature.portfolio.payouts.presentation.model.PayoutChipType
import inv.feature.portfolio.payouts.presentation.viewmodel.UpcomingPayoutsViewModel
import inv.requkler.RequklerAdapter as CellAdapter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import listeners.SectionClickListener
import mappers.toAnalyticsType
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import androidx.lifecycle.coroutineScope
import app.cells.HeaderedItemList
import ui.common.ThemeAttrs.resolveColor
import app.clicks2.ViewBindingDelegate

class UpcomingPayoutsFragment : BaseScopeFragment(R.layout.portfolio_upcoming_payout_fragment),
    DependencyProvider {

    private val binding by ViewBindingDelegate(PortfolioUpcomingPayoutFragmentBinding::bind)
    /**
     * Pending delayed switch from shimmer to the empty state; it is cancelled before a new one
     * starts and when real data arrives, so a stale timer cannot wipe freshly shown sections.
     */
    private var job: Job? = null

    override val dependencies = listOf(PortfolioUpcomingPayoutsFeatureImpl)

    private val viewModel by viewModel<UpcomingPayoutsViewModel>()
    private val listener by injectUnsafe<UpcomingPayoutViewListener>()
    private val config by injectUnsafe<BpiConfigSource>()
    /**
     * Placeholder layout of one header and three product rows; as in the real list, only the last
     * product row gets false.
     */
    private val shimmerCells = listOf(
        HeaderShimmerCell(),
        RequklerProductShimmerCell(true),
        RequklerProductShimmerCell(true),
        RequklerProductShimmerCell(false),
    )
    private val adapter = CellAdapter().apply {
        addSections(shimmerCells)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the Agreed state writes the subtitle; other states leave whatever subtitle was set
        // before.
        viewModel.coordinatorInfo.collectWhenStartedIn(viewLifecycleOwner) { state ->
            if (state is AgreementCoordinatorInfo.Agreed) {
                binding.toolbar.subtitle =
                    getString(R.string.portfolio_upcoming_payout_agreement_is, state.agreementNumber)
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.toolbar.navigationIcon?.setTint(
            resolveColor(
                R.attr.ds_iconBrand,
                requireContext()
            )
        )
        val inflater = LayoutInflater.from(context)
        // Chips are inflated with attachToRoot false and added to the group explicitly below; each
        // tag keeps the type's ordinal.
        viewModel.chipTypes.forEach { type ->
            val chip =
                inflater.inflate(R.layout.portfolio_upcoming_payout_chip, binding.filtersChipGroup, false) as Chip
            val title = getString(type.titleRes)
            chip.apply {
                tag = type.ordinal
                text = title
                contentDescription = title
                setOnClickListener {
                    // The view model receives the ordinal index of the tapped chip type, not the
                    // type itself.
                    viewModel.onChipClicked(PayoutChipType.getByIndex(type.ordinal).ordinal)
                }

            }
            binding.filtersChipGroup.addView(chip)
            // ALL is checked only after the chip is in the group, giving the initial selection;
            // this sets checked state programmatically and does not go through the click listener,
            // so onChipClicked is not called.
            if (type.ordinal == PayoutChipType.ALL.ordinal) {
                chip.isChecked = true
            }
        }
        binding.recyclerPayouts.setDetachableAdapter(adapter)
        viewModel.cellsWithMonths.collectWhenStartedIn(viewLifecycleOwner) { payouts ->
            if (payouts.isEmpty()) {
                adapter.replaceSections(shimmerCells)
                job?.cancel()
                job = viewLifecycleOwner.lifecycle.coroutineScope.launch {
                    delay(1.5.seconds)
                    adapter.clearSections()
                    // The configured period is truncated to whole days for the plural, so 30
                    // yields the "30 days" form inside the description.
                    val days = config.upcomingPaymentsPeriod.toInt()
                    binding.subtitleNoPayout.text = resources.getString(
                        R.string.portfolio_upcoming_payout_no_payouts_description,
                        resources.getQuantityString(R.plurals.days_plural, days, days)
                    )
                    binding.groupNoPayout.isGone = false
                    // the screen analytics event is sent only once
                    val model = viewModel
                    // The flag is shared with the non-empty branch below, so whichever result
                    // appears first sends the event with the selected chip's analytics type.
                    if (model.isFirstLoad) {
                        val analyticsType = toAnalyticsType(model.selectedChip.value)
                        listener.onPayoutShown(analyticsType)
                        model.isFirstLoad = false
                    }
                }
                return@collectWhenStartedIn
            }
            // Each (month date, cells) pair becomes one section whose header is the standalone
            // Russian month name with its first letter capitalised, a space and the year.
            val sections: List<HeaderedItemList> = payouts.map { (monthDate, cells) ->
                HeaderedItemList().also { section ->
                    section.setHeader(
                        HeaderCell(
                            title = monthDate.month.getDisplayName(
                                TextStyle.FULL_STANDALONE,
                                Locale("ru", "RU")
                            )
                                .replaceFirstChar { it.titlecase() } + " " + monthDate.year
                        )
                    )
                    section.refreshVisibility()
                    section.replaceWithDiff(
                        cells.mapIndexed { index, cell ->
                            RequklerProductCell(
                                cell,
                                index != cells.lastIndex
                            )
                        },
                        true
                    )
                    section.listener = SectionClickListener(this)
                }
            }
            // Stops a pending empty-state timer so it cannot clear these sections and show the
            // no-payout group 1.5 seconds later.
            job?.cancel()
            binding.groupNoPayout.isGone = true
            // Clearing first removes shimmers or old sections, so updateSections starts from an
            // empty adapter.
            adapter.clearSections()
            adapter.updateSections(sections, true)
            // the screen analytics event is sent only once
            val model = viewModel
            if (model.isFirstLoad) {
                val analyticsType = toAnalyticsType(model.selectedChip.value)
                listener.onPayoutShown(analyticsType)
                model.isFirstLoad = false
            }
        }
        viewModel.infoBannerVisible.collectWhenStartedIn(viewLifecycleOwner) { visible ->
            binding.infoBanner.apply {
                // When hidden the setup is skipped; each visible emission re-applies the styled
                // text, close button, styles and accessibility description.
                isGone = !visible
                if (!visible) return@apply
                setSubtitleText(SpannableStringBuilder().apply {
                    append(
                        getString(R.string.portfolio_upcoming_payout_dividend_alert_description),
                        TextAppearanceSpan(context, R.style.TextAppearance_DS_Footnote1),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )

                })
                setCloseButtonVisibility(View.VISIBLE)
                contentDescription =
                    getString(R.string.portfolio_upcoming_payout_dividend_alert_description)
                setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_REGULAR)
                setCornersStyle(
                    2,
                    cornersStyle = DesignHintBannerField.HintBannerCornersStyle.DEFAULT_CORNERS,
                )
                // This handler only reports the dismissal event with the BPI_BANNER_CLOSE type.
                setButtonCloseOnClickListener {
                    listener.onPayoutDismissed(UpcomingPayoutAnalyticsType.BPI_BANNER_CLOSE)
                }

            }
        }
    }

}
