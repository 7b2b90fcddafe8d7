/*
 * Drives the instrument detail screen from the view model's detail state. A Loading value shows
 * the progress bar; a loaded InstrumentMainDetailScreenState fills the title, tabs, pager and
 * action button clicks; a Failure value shows one of two error screens. The fragment's tabCells,
 * tab list and view pager adapter are set up on the first success only, so later emissions update
 * text and click handlers without rebuilding tabs or pages. The pager's sell flag is read from the
 * view model's mainType at that moment, the same flow ActionButtonsCollector renders.
 */
package inv.feature.instrument.main.presentation

import androidx.core.view.isVisible
import app.clicks2.ClickListeners.setThrottledClickListener
import androidx.core.content.ContextCompat
import units.dpToPx
import ui.avatar2.FixedSizeDrawable
import app.instrument.error.InstrumentErrorState
import inv.feature.instrument.main.domain.model.InstrumentActionState
import inv.feature.instrument.main.domain.model.SellAvailableState
import inv.feature.instrument.main.presentation.cell.DetailTabCell
import inv.feature.instrument.main.presentation.exception.LoadingFailureScreenException
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import instrument.listener.SectionListenerHolder
import app.instrument2.InstrumentDetailPagerAdapter
import app.result2.LoadResult
import ru.melrano.investor.R
import instrument.detail.state.InstrumentMainDetailScreenState

internal class InstrumentStateCollector(private val fragment: InstrumentDetailMainFragment) :
    FlowCollector<LoadResult<Any>> {
    override suspend fun emit(result: LoadResult<Any>) {
        with(fragment) {
            if (result.value is LoadResult.Loading) {
                binding.loadingContainer.progressBar.isVisible = true
                binding.errorView.isVisible = false
            }
            if (result.isSuccess) {
                val data = result.value as InstrumentMainDetailScreenState
                binding.loadingContainer.progressBar.isVisible = false
                binding.errorView.isVisible = false
                binding.titleView.text = data.instrumentDisplayTitle
                binding.titleView.apply {
                    // The marquee waits 3000 ms before scrolling and leaves a 20 dp gap, converted
                    // to pixels for this context, between repeats.
                    scrollDelay = 3000L
                    gap = 20.dpToPx(context)
                    startMarquee()
                }
                binding.subtitleView.text = data.instrumentDetail.instrumentId.ticker
                binding.cellsRecyclerView.setDetachableAdapter(tabAdapter)
                // Tab cells are built only while the list is empty, so repeated successes keep the
                // existing tabs; only the first section's cell gets true.
                if (tabCells.isEmpty()) {
                    tabCells = data.enabledSections.mapIndexed { index, section ->
                        DetailTabCell(section, index == 0)
                    }
                    tabAdapter.replaceSections(tabCells)
                }

                // The pager adapter is set only while none is attached; an adapter kept in
                // overviewRef is reused, otherwise a new one is created and stored there.
                if (binding.viewPager.adapter == null) {
                    binding.viewPager.setDetachableAdapter(
                        overviewRef ?: InstrumentDetailPagerAdapter(
                            childFragmentManager,
                            viewLifecycleOwner.lifecycle,
                            data.enabledSections,
                            data.instrumentDetail,
                            data.marketData,
                            data.marketData?.bondData?.bondFaceValue ?: BigDecimal.ZERO,
                            // Selling is allowed only when the loaded action state says so
                            (viewModel.mainType.value.value.let {
                                // Loading or Failure count as unknown and give null, which makes
                                // the sell flag false; for example, a still-loading action state
                                // builds the pages with selling off.
                                if (it is LoadResult.Failure || it is LoadResult.Loading) null else it
                            } as InstrumentActionState?)?.sellAvailableState?.let {
                                SellAvailableState.isAvailable(it)
                            } ?: false,
                            newsFlags
                        ).also { adapter -> overviewRef = adapter }
                    )
                    // Keeps one page on each side of the current page alive.
                    binding.viewPager.offscreenPageLimit = 1
                    // Without saved pager state, restore the page kept by the view model
                    if (!featureToggles.isPagerStateSaveEnabled()) {
                        binding.viewPager.isSaveEnabled = false
                        // Jumps to the view model's saved index without animation.
                        binding.viewPager.setCurrentItem(viewModel.selectedIndex, false)
                    }
                    // The callback is registered inside the adapter setup block, so it is added
                    // only when an adapter is attached, not on every emission.
                    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                }

                // Click listeners are rebound on every success, so each button acts on the latest
                // instrumentDetail.
                setThrottledClickListener({
                    onTestClick(data.instrumentDetail)
                }, binding.actionButtons.qualifyButton)
                setThrottledClickListener({
                    onBuyClick(data.instrumentDetail)
                }, binding.actionButtons.buyButton)
                setThrottledClickListener({
                    onSellClick(data.instrumentDetail)
                }, binding.actionButtons.sellButton)
                setThrottledClickListener({
                    onOpenAccountClick()
                }, binding.actionButtons.openAccountButton)

                // When a section id is present, it is passed to the holder's listener; the call is
                // skipped if that listener is null.
                data.sectionToOpen?.let { sectionId ->
                    SectionListenerHolder.sectionListener.get()?.onSectionSelected(sectionId)
                }
            }
            val failure = result.value
            if (failure is LoadResult.Failure) {
                val e = failure.throwable
                binding.loadingContainer.progressBar.isVisible = false
                // A LoadingFailureScreenException selects the network-error texts and the
                // construction-site illustration; any other throwable gets the generic texts and
                // the not-found illustration.
                if (e is LoadingFailureScreenException) {
                    // A missing drawable falls back to a zero-size FixedSizeDrawable, so both
                    // error states are bound with a non-null image.
                    binding.errorView.bind(
                        InstrumentErrorState(
                            title = getString(R.string.instrument_main_error_network_title),
                            getString(R.string.instrument_main_error_network_subtitle),
                            buttonText = getString(R.string.instrument_main_error_network_button_action_text),
                            ContextCompat.getDrawable(requireContext(), R.drawable.ds_ill_256_construction_site)
                                ?: FixedSizeDrawable(0, 0),
                            true
                        )
                    )
                    // The button passes the same throwable back to the fragment's network-error
                    // handler.
                    binding.errorView.onButtonClick = {
                        onNetworkErrorButtonClick(e)
                    }
                } else {
                    binding.errorView.bind(
                        InstrumentErrorState(
                            title = getString(R.string.instrument_main_error_title),
                            getString(R.string.instrument_main_error_subtitle),
                            buttonText = getString(R.string.instrument_main_error_button_action_text),
                            ContextCompat.getDrawable(requireContext(), R.drawable.ds_ill_256_not_found)
                                ?: FixedSizeDrawable(0, 0),
                            true
                        )
                    )
                    binding.errorView.onButtonClick = {
                        onErrorButtonClick(e)
                    }

                }
                // The error view is shown after binding, and the favourite and notify items are
                // hidden; either one is skipped if the menu lacks it.
                binding.errorView.isVisible = true
                // favorite state
                binding.toolbar.menu.findItem(R.id.action_favourite)?.isVisible = false
                // notify state
                binding.toolbar.menu.findItem(R.id.action_notify)?.isVisible = false
            }
        }
    }
}
