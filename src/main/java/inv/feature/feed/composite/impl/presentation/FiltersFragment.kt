/*
 * Shows the news-filter screen and hands its loading, selection and analytics to FiltersViewModel.
 * onViewCreated wires the toolbar, chips list, retry, clear and accept, then loads the filters on
 * the first creation or restores tracking when the view model already holds data. The composite
 * callbacks switch between shimmer, error view and content. A combined flow of state and selection
 * shows or hides the accept and clear buttons. Accept saves the selection and goes back, while the
 * toolbar and system back leave without saving.
 */
package inv.feature.feed.composite.impl.presentation

import unnamed.findConveyRouterInParents
import app.accessibility3.ContentDescriptionDelegate
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.shared.ScrollShadowKt.attachScrollShadow
import app.ui.shared.ViewBindingsKt.setupToolbar
import androidx.activity.addCallback as addBackCallback
import compositescreen.CompositeScreen
import app.composite.CompositeConfig
import app.ui.spacing.EdgeSpacingDecoration
import feature.analytics.di.AnalyticsModule
import app.module.DependencyProvider
import app.text.identity.DensityUtils
import inv.feature.feed.composite.api.composite.model.screen.FiltersScreenData
import inv.feature.feed.composite.impl.databinding.FeedCompositeFiltersScreenBinding
import inv.library.composite.ui.CompositeFragment
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope as lifecycleCoroutineScope
import app.currency3.UiHelpers
import unnamed.goBack
import routing.back
import navstate.NavStateStore
import feed2.FeedFilter
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import androidx.core.view.ViewCompat
import app.clicks2.ViewBindingDelegate

/**
 * Страница с фильтрами.
 */
internal class FiltersFragment :
    CompositeFragment(R.layout.feed_composite_filters_screen),
    DependencyProvider {

    /**
     * Bindings.
     */
    private val binding : FeedCompositeFiltersScreenBinding by ViewBindingDelegate(FeedCompositeFiltersScreenBinding::bind)

    /**
     * DI.
     */
    private val viewModel by viewModel<FiltersViewModel>()
    override val dependencies = listOf(AnalyticsModule)

    override val config = CompositeConfig(false)

    /**
     * View.
     */
    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(binding) {

            // The call has no argument, so it resolves to the imported routing back and not to the
            // private extension below, and the selection is not saved.
            toolbar.setNavigationOnClickListener { findConveyRouterInParents()?.back() }

            compositeRecycler.addItemDecoration(
                EdgeSpacingDecoration(
                    requireContext(),
                    R.dimen.ds_margin_medium,
                    R.dimen.ds_margin_medium
                )
            )

            // A retry reloads the screen and also merges the saved filters back into the selection
            // map.
            errorView.setButtonOnClickListener { viewModel.loadFilters() }

            buttonClear.setOnClickListener {
                viewModel.tracker.analytics.analytics.trackReset()
                // A reset shows the accept button, so that the emptied selection can be applied.
                viewModel.isExpanded = true
                viewModel.selectedFilters.clear()
                // Clearing the map alone changes nothing on screen. Publishing the empty set makes
                // the collector below hide the clear button.
                viewModel.mutableSelected.value = viewModel.getSelectedFilters()
            }

            buttonClear.clipToOutline = true
            ViewCompat.setAccessibilityDelegate(
                buttonClear,
                ContentDescriptionDelegate(Button::class.java.name)
            )

            buttonAccept.setOnClickListener {
                // If no router is found in the parents, nothing is saved and the screen stays
                // open.
                findConveyRouterInParents()?.back(result = viewModel.getSelectedFilters())
            }

            attachScrollShadow(
                compositeRecycler, viewLifecycleOwner,
                toolbar
            )

            setupToolbar(toolbar)

            // A screen the view model already holds, for example after the view is recreated, is
            // drawn at once.
            viewModel.state.value.screen?.let { onMessage(it) }
            viewModel.apply {
                // Loading happens only when there is no screen and no sections. An error state
                // also matches this, so a recreated view retries after a failure.
                if (state.value.screen == null && state.value.sections.isEmpty()) {
                    tracker.saveScreenInfo()
                    loadFilters()
                } else {
                    tracker.restoreScreenInfo()
                }
            }
        }

        collectUiState(viewModel.state)

        // The collector is tied to the view's lifecycle, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleCoroutineScope.launch {
            viewModel.state
                .combine(viewModel.selected) { state, selection ->
                    selection to state.isEmpty()
                }
                .collect { (selection, isViewMode) ->
                    binding.buttonAccept.isVisible = viewModel.isExpanded && !isViewMode
                    binding.buttonClear.isVisible = selection.isNotEmpty() && !isViewMode
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback uses this fragment as its lifecycle owner. System back clears the tracker's
        // screen cache and returns to the stack root without saving the selection.
        requireActivity().onBackPressedDispatcher.addBackCallback(this) {
            viewModel.tracker.clearScreenCache()
            UiHelpers.selectStackAndBackToRoot(findConveyRouterInParents())
        }
    }

    /**
     * Показ момдели с экрана.
     */
    override fun onMessage(screen: CompositeScreen) {
        // The cast throws if the screen carries any other data type.
        val screenData = screen.data as FiltersScreenData
        with(binding) {
            errorView.isGone = true

            toolbarShimmerLayout.isGone = true
            shimmerLayout.isGone = true

            toolbar.title = screenData.title.text
        }
    }

    override fun onInitialLoading() {
        binding.toolbarShimmerLayout.isVisible = true
        binding.shimmerLayout.isVisible = true
        binding.errorView.isVisible = false
    }

    override fun onLoadError(error: Throwable) {
        with(binding) {
            toolbarShimmerLayout.isGone = true
            shimmerLayout.isGone = true

            // Only the AVAILABLE status counts as online; any other status passes false to the
            // error display.
            val isOnline =
                viewModel.connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE
            DensityUtils.showError(errorView, error, isOnline)
        }
    }

    /**
     * The accept's hand-back to the feed that opened this screen: the selection becomes its pending
     * filters, which the feed loads when it shows again, and this screen closes.
     */
    private fun NavStateStore.back(result: Set<FeedFilter>) {
        // The filters are saved before navigating, so the feed finds them when it shows again.
        viewModel.applySelection(result)
        goBack()
    }
}
