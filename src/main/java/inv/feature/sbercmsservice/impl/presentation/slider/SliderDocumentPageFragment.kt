/*
 * Shows one page of a slider tutorial. The page reads a place input and a position from its
 * arguments and asks the component view model to load that slide. Each successful state is drawn
 * into the page's content layout by a component renderer. Button actions from the rendered
 * components come back through handleAction, which navigates and then updates the timing and
 * analytics state on the slider view model owned by the parent fragment. A failed load or a close
 * action finishes the tutorial.
 */
package inv.feature.sbercmsservice.impl.presentation.slider

import app.currency3.UiHelpers
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cms.campaign.action.ActionHandler
import cms.campaign.action.CloseCampaignAction
import cms.campaign.action.TouchListener
import app.di.module.DiModule
import ui.navigation.FragmentNavigator
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType
import inv.feature.sbercmsservice.impl.databinding.SbercmsserviceFmtSliderDocumentPageBinding
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import kotlinx.coroutines.launch
import app.di2.AppModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.component.callback.ComponentCallback
import app.result2.LoadResult
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.viewmodel2.ComponentViewModel

class SliderDocumentPageFragment :
    BaseScopeFragment(R.layout.sbercmsservice_fmt_slider_document_page),
    ActionHandler,
    TouchListener {

    private val binding by ViewBindingDelegate(SbercmsserviceFmtSliderDocumentPageBinding::bind)

    private val viewModel: ComponentViewModel by viewModel()

    private val tutorialViewModel by activityViewModels<TutorialViewModel>()

    /**
     * Scoped to the parent fragment, so every page under that parent reads and writes one instance
     * of currentPage, openedAt and pageOpenedAt; requireParentFragment throws if this fragment is
     * not nested.
     */
    private val sliderDocumentViewModel by viewModel<SliderDocumentViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Built on first use, inside the state collector, so binding.contentLayout and requireContext
     * are only touched once the view exists.
     */
    private val componentRenderer by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ComponentCallback>(
            parameters = {
                parametersOf(
                    LayoutInflater.from(requireContext()),
                    binding.contentLayout,
                    this,
                    this,
                    null,
                )
            },
        )
    }

    private val eventHandler by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FragmentNavigator>()
    }

    override val dependencies: List<DiModule>
        get() = listOf(AppModule)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input: ContentByPlaceInput? = arguments?.getParcelable<ContentByPlaceInput>(ARG_INPUT_ID)
        // getInt returns 0 for a missing key, so position is null only when there are no arguments
        // at all.
        val position: Int? = arguments?.getInt(ARG_POSITION)

        if (input != null && position != null) {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.getSlide(input, position) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val value = state.value
                val renderer = componentRenderer
                if (state.isSuccess) {
                    // The cast relies on a successful state always carrying a Component.
                    renderer.onComponent(value as Component)
                }
                // A failed load ends the tutorial instead of leaving the page blank.
                if (value is LoadResult.Failure) {
                    tutorialViewModel.finish()
                }
            }
        }
    }

    override fun openUrl(url: String) {}

    override fun openScreen(screenCode: String, productId: String, forResult: Boolean) {}

    override fun handleAction(action: UiHelpers, buttonTitle: String?) {
        eventHandler.openScreen(this, action)
        sliderDocumentViewModel.apply {
            isLastSlide = action is CloseCampaignAction
            // The time since openedAt is measured on the uptime clock; with openedAt at 10000 and
            // a click at 12500, this stores 2500 ms.
            timeFromButtonRendered = SystemClock.uptimeMillis() - openedAt
            val id = contentId
            // A click is tracked only when both a content id and a button title are present.
            if (id != null && buttonTitle != null) {
                tutorialAnalytics.trackButtonClick(
                    place,
                    TutorialAnalyticsType.SLIDER,
                    id.toLong(),
                    currentPage + 1,
                    buttonTitle,
                    timeFromButtonRendered,
                )
            }
            // Slide time is measured from pageOpenedAt, so it covers only the current page. The
            // final flag is false for a close action and true otherwise.
            if (isLastSlide) {
                sliderAnalytics.trackSlideTime(
                    place,
                    currentPage,
                    SystemClock.uptimeMillis() - pageOpenedAt,
                    false,
                )
                finish()
            } else {
                sliderAnalytics.trackSlideTime(
                    place,
                    currentPage,
                    SystemClock.uptimeMillis() - pageOpenedAt,
                    true,
                )
            }
        }
    }

    override fun onTouch(event: MotionEvent) {}

    override fun showError(message: String) {}

    companion object {
        /**
         * Argument keys that the creator of this fragment must use; the position is stored under
         * "index".
         */
        internal const val ARG_INPUT_ID = "inputId"
        internal const val ARG_POSITION = "index"
    }
}
