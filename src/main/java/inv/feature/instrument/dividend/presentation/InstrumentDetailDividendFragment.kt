/*
 * Shows an instrument's dividend details. It reads the screen arguments from the fragment bundle,
 * asks the view model to load dividends for that instrument and renders what the view model emits.
 * A flow of load results decides which of the content, progress, error and empty views is visible,
 * and it feeds cell sections to the list adapter. LiveData values fill the yield row, the next and
 * previous payment counters and the percentage header. Taps on the counters and on refresh call
 * back into the view model, and taps on the header open one tooltip popup at a time, which is
 * closed again when the view is destroyed.
 */
package inv.feature.instrument.dividend.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bundle.BundleCompat
import app.di.module.DiModule
import feature.DependencyProvider
import instrument.InstrumentId
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.dividend.databinding.InstrumentDividendFmtDetailBinding
import inv.feature.instrument.dividend.di.InstrumentDividendFeatureImpl
import inv.feature.instrument.dividend.presentation.navigation.InstrumentDetailDividendScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.ui.tooltip.TooltipPopup
import app.clicks2.ViewBindingDelegate
import views.setActionButtonsAvailable as applyVisibility
import app.dividend.DividendViewModel as InstrumentDetailDividendViewModel
import app.cells.Cell
import androidx.lifecycle.viewModelScope

internal class InstrumentDetailDividendFragment : BaseScopeFragment(R.layout.instrument_dividend_fmt_detail), DependencyProvider {

    /**
     * Created once per fragment instance and attached in onViewCreated; its sections are replaced
     * on each successful result.
     */
    private val adapter = CellAdapter()
    private val viewModel by viewModel<InstrumentDetailDividendViewModel>()

    /**
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if the
     * bundle has no parcelable under "convey_screen". NONE assumes main-thread access.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                InstrumentDetailDividendScreen::class.java
            )
        )
    }
    private val featureImpl by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }
    /**
     * Built on first access from the screen's ticker, class code, instrument type and isin, so it
     * also resolves screen.
     */
    private val analyticsCommonParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            InstrumentId(screen.ticker, screen.classCode),
            screen.instrumentType,
            screen.isin
        )
    }
    private val binding by ViewBindingDelegate(InstrumentDividendFmtDetailBinding::bind)
    override val dependencies: List<DiModule> = listOf(InstrumentDividendFeatureImpl)

    /**
     * Holds the popup that hint last opened, so the next hint and onDestroyView can dismiss it.
     */
    private var cleaner: TooltipPopup? = null


    override fun onDestroyView() {
        // Dismissed before super, because the popup is anchored to views of this layout.
        cleaner?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.calendarItems.setDetachableAdapter(adapter)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED and restarts on each start; collectLatest drops a
            // pending apply when a newer availability value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionAvailability.collectLatest {
                    binding.root.applyVisibility(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the block above, this collection is not bound to STARTED and runs until the
            // view lifecycle ends.
            viewModel.cells.collect { result ->
                // Loading, success and error are checked one after another on the raw result value
                val value = result.value
                if (value is LoadResult.Loading) {
                    binding.dividendsDetailContent.isVisible = false
                    binding.loading.progress.isVisible = true
                    binding.errorView.isVisible = false
                    binding.emptyView.isVisible = false
                }
                // Content shows only for a non-empty list, and emptyView is its complement, so an
                // empty list hides the content and shows the empty view.
                if (result.isSuccess) {
                    val list = value as List<Cell>
                    binding.loading.progress.isVisible = false
                    binding.errorView.isVisible = false

                    binding.dividendsDetailContent.isVisible = list.isNotEmpty()
                    adapter.replaceSections(list)
                    binding.emptyView.isVisible = list.isEmpty()
                }
                if (value is LoadResult.Failure) {
                    binding.dividendsDetailContent.isVisible = false
                    binding.loading.progress.isVisible = false
                    binding.errorView.isVisible = true
                    binding.emptyView.isVisible = false
                }
            }
        }

        viewModel.formattedSum.observe(viewLifecycleOwner) {
            // An empty sum hides the yield row; otherwise a value of "4.5" is shown as "4.5 %".
            binding.dlartDividendYield.isVisible = it.isNotEmpty()
            binding.dlartDividendYield.setPropertyText("$it %")
        }
        viewModel.count.observe(viewLifecycleOwner) {
            binding.tvPrefix.isVisible = true
            // The count both selects the plural form and fills its placeholder, so 3 picks the
            // form for three and inserts 3.
            binding.tvPrefix.text = requireContext().resources.getQuantityString(
                R.plurals.instrument_dividend_next_pays_plural,
                it, it
            )
        }
        viewModel.position.observe(viewLifecycleOwner) {
            binding.tvPostfix.isVisible = true
            binding.tvPostfix.text = requireContext().resources.getQuantityString(
                R.plurals.instrument_dividend_prev_pays_plural,
                it, it
            )
        }
        viewModel.visibility.observe(viewLifecycleOwner) {
            binding.calendarHeader.tvPercentage.isVisible = it
        }
        // Runs on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        loadDividends()

        // Retries with the same instrument id as the first load.
        binding.errorView.setOnRefreshClickListener { loadDividends() }

        binding.tvPrefix.setOnClickListener { viewModel.showNextPays() }
        binding.tvPostfix.setOnClickListener { viewModel.showPreviousPays() }

        val yieldTooltip = getString(R.string.instrument_dividend_yield_hint)
        val dateTooltip = getString(R.string.instrument_dividend_date_hint)

        binding.dlartDividendYield.setTooltipData(yieldTooltip)

        val tvDate = binding.calendarHeader.tvDate
        // Tints the header's compound drawable with the theme's info hint color, resolved from the
        // view's own context.
        TextViewCompat.setCompoundDrawableTintList(
            tvDate,
            ThemeAttrs.resolveColorStateList(R.attr.iconHintInfoColor, tvDate.context)
        )
        tvDate.setOnClickListener {
            dateTooltip.hint(tvDate)
        }

        val tvPercentage = binding.calendarHeader.tvPercentage
        TextViewCompat.setCompoundDrawableTintList(
            tvPercentage,
            ThemeAttrs.resolveColorStateList(R.attr.iconHintInfoColor, tvPercentage.context)
        )
        tvPercentage.setOnClickListener {
            yieldTooltip.hint(tvPercentage)
        }
    }

    private fun loadDividends() {
        // Launched in the view model's scope, so the load continues past view destruction; the job
        // is kept in loadJob.
        viewModel.loadJob = viewModel.viewModelScope.launch { viewModel.load(screen.instrumentId) }
    }

    /**
     * The receiver is the tooltip text. The previous popup is dismissed first, so at most one
     * tooltip stays open.
     */
    private fun String.hint(view: View) {
        cleaner?.dismiss()

        cleaner = TooltipPopup.TooltipFactory.show(view, binding.root, this)
    }

    companion object
}
