/*
 * Shows the current financial indicators of one instrument as a list of cells. It reads the screen
 * model from the arguments and asks the view model to load indicators for its instrument id. It
 * then renders each uiState value as a loading cell, an error cell or the indicator cells. A
 * second flow sends analytics "list shown" events. A third flow switches the action buttons while
 * the view is at least STARTED. Pause and resume set the view model's isScreenActive flag, and
 * resume re-emits the last loaded data at most once per view model.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.FactoryService
import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import app.di.module.DiModule
import drawable.PlaceholderDrawable
import app.feature.DependencyProvider
import app.instrument.error.InstrumentErrorState
import androidx.lifecycle.lifecycleScope
import app.result2.LoadResult
import views.setActionButtonsAvailable as applyActionButtonsAvailable
import elrano.decoration.IndicatorDividerDecoration
import indicators.DetailItem
import indicators.IndicatorHeaderViewState
import indicators.IndicatorValueViewState
import indicators.IndicatorsAuthorsViewState
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.common.presentation.navigation.InfoServiceHelpScreen
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.finindicators.instrument.databinding.FinindicatorsInstrumentFmtActualBinding
import inv.feature.infoservice.finindicators.instrument.di.ElraNoInstrumentFeatureImpl
import inv.feature.infoservice.finindicators.instrument.presentation.cell.IndicatorAuthorsCell
import inv.feature.infoservice.finindicators.instrument.presentation.cell.IndicatorSectionHeaderCell
import inv.feature.infoservice.finindicators.instrument.presentation.cell.IndicatorValueCell
import inv.feature.infoservice.finindicators.instrument.presentation.cell.IndicatorsErrorCell
import inv.feature.infoservice.finindicators.instrument.presentation.cell.IndicatorsLoadingCell
import inv.feature.infoservice.finindicators.instrument.presentation.model.FinancialIndicatorsPeriodsScreen
import inv.feature.infoservice.finindicators.instrument.presentation.model.InstrumentDetailIndicatorsScreen
import inv.feature.infoservice.finindicators.instrument.presentation.viewmodel.InstrumentDetailIndicatorsViewModel
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * Besides the fragment scope from BaseScopeFragment, it also acts as a DependencyProvider, so it
 * can hand its feature module to the DI setup.
 */
class InstrumentActualIndicatorsFragment
    : BaseScopeFragment(R.layout.elrano_instrument_fmt_actual),
      DependencyProvider {

    // Holds the single feature module this screen contributes through DependencyProvider.
    override val dependencies: List<DiModule> = listOf(
        ElraNoInstrumentFeatureImpl.instance
    )

    // This Koin view model outlives the view, so its loaded data and flags persist when the view
    // is recreated.
    private val viewModel: InstrumentDetailIndicatorsViewModel by viewModel()

    // Resolves views from the inflated layout, so it must only be read once the view exists, as
    // onViewCreated does.
    private val binding by ViewBindingDelegate(FinindicatorsInstrumentFmtActualBinding::bind)

    // Created once per fragment instance, so it persists across view recreation and gets
    // reattached to each new RecyclerView in onViewCreated.
    private val adapter = CellAdapter()

    // Resolved on first use from the "convey_screen" argument. requireArguments throws if the
    // fragment has no arguments, and requireNotNull throws if that entry is missing. NONE is
    // enough because it is only read on the main thread.
    private val screenData: InstrumentDetailIndicatorsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_screen",
                InstrumentDetailIndicatorsScreen::class.java
            )
        )
    }

    // Looked up lazily from this fragment's scope, so the scope is only touched the first time an
    // event is tracked.
    private val analytics: FactoryService by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FactoryService>()
    }

    // One stateless loading cell is shared by every Loading emission.
    private val loadingCell = IndicatorsLoadingCell()

    // This is lazy because getString and requireContext need an attached fragment. It is built on
    // the first connection failure and reused afterwards. Its retry action reloads the same
    // instrument id.
    private val networkErrorCell = lazy(LazyThreadSafetyMode.NONE) {
        IndicatorsErrorCell({
            viewModel.loadFinancialIndicators(
                screenData.instrumentId
            )
        }, InstrumentErrorState(
            title = getString(R.string.core_no_internet_title),
            subTitle = getString(R.string.core_no_internet_desc),
            buttonText = getString(R.string.core_retry),
            illustration = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ds_ill_256_no_wifi
            ) ?: PlaceholderDrawable(0)
        ))
    }

    // Used for any failure other than a lost connection. It has no retry action (null callback),
    // so the user cannot reload from here.
    private val errorCell = lazy(LazyThreadSafetyMode.NONE) {
        IndicatorsErrorCell(
            null,
            InstrumentErrorState(
                title = getString(R.string.infoservice_common_error_title),
                subTitle = getString(R.string.infoservice_common_error_subtitle),
                illustration = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ds_ill_256_not_found
                ) ?: PlaceholderDrawable(0)
            )
        )
    }

    // Marks the screen inactive so the view model knows the user is no longer looking at it.
    override fun onPause() {
        super.onPause()
        viewModel.isScreenActive = false
    }

    // The re-emit happens here instead of at load time, so the list-shown analytics event fires
    // only once the screen is actually visible.
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            isScreenActive = true
            // Re-emits the last loaded data once, after the screen becomes active
            lastData?.let {
                // initialDataEmitted lives in the view model, so a second resume, such as coming
                // back from a periods screen, does not report the list again.
                if (!initialDataEmitted) {
                    mutableDataEvents.tryEmit(it)
                    initialDataEmitted = true
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This collection is not wrapped in repeatOnLifecycle. It runs from view creation until
        // the view is destroyed, including while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .uiState
                .collect {
                    val result = it.value
                    // A Loading state replaces the whole list with the single loading cell.
                    if (result is LoadResult.Loading) {
                        adapter.updateSections(
                            sections = listOf(loadingCell),
                            detectMoves = true
                        )
                    }
                    // The error cell depends on the cause. ConnectionUnavailableException gets the
                    // retryable no-internet cell, and every other throwable gets the generic error
                    // cell.
                    if (result is LoadResult.Failure) {
                        adapter.updateSections(
                            sections = listOf(
                                when (result.throwable) {
                                    is ConnectionUnavailableException -> networkErrorCell.value
                                    else -> errorCell.value
                                }
                            ),
                            detectMoves = true
                        )
                    }
                    // Each DetailItem becomes one cell, and any type not matched below is dropped
                    // by mapNotNull. For example, [header, value, value, authors, X] yields four
                    // cells. A value cell's click reports analytics first and then opens that
                    // period's screen.
                    if (it.isSuccess) {
                        adapter.updateSections(sections = (result as List<DetailItem>).mapNotNull { item ->
                            when (item) {
                                is IndicatorValueViewState -> IndicatorValueCell(
                                    item = item,
                                    onClick = { periodItem ->
                                        analytics.trackIndicatorClick(
                                            periodItem.systemName,
                                            periodItem.source,
                                            periodItem.isin,
                                            periodItem.ticker
                                        )
                                        findConveyRouterInParents().navigateForward(
                                            FinancialIndicatorsPeriodsScreen(
                                                instrumentId = screenData.instrumentId,
                                                periodItem
                                            )
                                        )
                                    }
                                )
                                is IndicatorHeaderViewState -> IndicatorSectionHeaderCell(
                                    sectionData = item.sectionData
                                )
                                is IndicatorsAuthorsViewState -> {
                                    // hintData is read when the hint is tapped, so a null title or
                                    // description is passed through if the view model has none
                                    // yet. The disclaimer toggle, by contrast, is read when the
                                    // cell is built.
                                    IndicatorAuthorsCell(
                                        authorList = item.authors,
                                        onHintClick = {
                                            findConveyRouterInParents().navigateForward(
                                                InfoServiceHelpScreen(
                                                    title = viewModel.hintData?.title,
                                                    description = viewModel.hintData?.description,
                                                )
                                            )
                                        },
                                        isDisclaimersEnabled = viewModel.infoFeatureToggles.isDisclaimersEnabled(),
                                        onDisclaimerClick = {
                                            findConveyRouterInParents().navigateForward(
                                                InfoServiceInfoScreen.DisclaimerScreen(
                                                    DisclaimerType.INDICATORS,
                                                    null
                                                )
                                            )
                                        }
                                    )
                                }
                                else -> null
                            }
                        }, detectMoves = true)
                    }
                }
        }

        // Each non-null data event sends one list-shown event with its source, isin and ticker;
        // null events are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .dataEvents
                .collect {
                    it?.let {
                        analytics.trackIndicatorsListShow(
                            it.source,
                            it.isin,
                            it.ticker
                        )
                    }
                }
        }

        // The adapter outlives the view, so it is attached to each new RecyclerView through the
        // detachable variant.
        binding.recyclerView.setDetachableAdapter(adapter)

        // The count check keeps the divider from being added a second time to the same
        // RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                IndicatorDividerDecoration(requireContext())
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while STARTED and restarts on each start. collectLatest drops
            // an unfinished update when a newer availability value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel
                    .isAnyActionAvailable
                    .collectLatest {
                        binding.root.applyActionButtonsAvailable(it)
                    }
            }
        }

        // Runs on every view creation, so returning to this screen from the back stack also
        // triggers a reload.
        viewModel.loadFinancialIndicators(screenData.instrumentId)
    }
}
