/*
 * Shows loaded content as a swipeable slider inside a tutorial and reports analytics for opening,
 * swiping, showing slides and closing. The fragment reads a ContentByPlaceInput from its
 * arguments, asks the view model to load content for it, and collects the resulting state. On
 * success it builds the pager, stamps the open times and starts page tracking. On failure it
 * finishes the activity-scoped TutorialViewModel. A second flow shows or hides the page indicator,
 * and onDestroyView reports a close and removes the page callback.
 */
package inv.feature.sbercmsservice.impl.presentation.slider

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewpager2.widget.ViewPager2
import app.di2.AppModule
import app.di.module.DiModule
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType
import inv.feature.sbercmsservice.impl.databinding.SbercmsserviceFmtSliderDocumentBinding
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate

class SliderDocumentFragment : BaseScopeFragment(R.layout.sbercmsservice_fmt_slider_document) {

    override val dependencies: List<DiModule> get() = listOf(AppModule)

    private val binding by ViewBindingDelegate(SbercmsserviceFmtSliderDocumentBinding::bind)
    private val viewModel: SliderDocumentViewModel by viewModel()
    /**
     * Shared with the activity, so the close button and a load failure both finish the tutorial
     * that hosts this fragment, not only this screen.
     */
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    /**
     * Kept as one instance so the callback registered after loading is the same object
     * unregistered in onDestroyView.
     */
    private val pageChangeCallback = PageChangeCallback()

    override fun onDestroyView() {
        super.onDestroyView()
        // A close is reported only while the view model is not finished; the close button calls
        // viewModel.finish before the view goes away.
        if (!viewModel.isFinished) {
            viewModel.sliderAnalytics.trackClose()
        }
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClickListeners.setThrottledClickListener({ viewModel.finish(); tutorialViewModel.finish() }, binding.buttonClose)
        // Without arguments or a parcelable under INPUT_KEY, nothing is requested, and the state
        // flow has nothing to show.
        arguments?.getParcelable<ContentByPlaceInput>(INPUT_KEY)?.let {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.getCalsaNor(it) }
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so the binding is
        // not touched on a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { result ->
                result.onSuccess { content ->
                    arguments?.getParcelable<ContentByPlaceInput>(INPUT_KEY)?.let { input ->
                        binding.viewPager.adapter = SliderPagerAdapter(this@SliderDocumentFragment, input, content.size)
                        // Keeps up to two pages on each side of the current one created ahead of a
                        // swipe.
                        binding.viewPager.offscreenPageLimit = 2
                        binding.container.isVisible = true
                        // The slider and its first page are opened at the same moment
                        val now = SystemClock.uptimeMillis()
                        // pageOpenedAt is later subtracted from the swipe time to give how long
                        // the page being left was shown.
                        viewModel.openedAt = now
                        viewModel.pageOpenedAt = now
                        viewModel.sliderAnalytics.trackOpen(viewModel.place)
                        trackSlideShown()
                        // Registered only after the open and first slide are tracked, so swipes
                        // are measured from the stamps set above.
                        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                    }
                }.onFailure {
                    tutorialViewModel.finish()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.visibilityFlow.collect {
                if (it) {
                    binding.pagesIndicator.isVisible = true
                    // A new indicator adapter is built from the pager each time the flow emits
                    // true.
                    binding.pagesIndicator.customViewPagerAdapter = PagerIndicatorAdapter(binding.viewPager)
                } else {
                    binding.pagesIndicator.isVisible = false
                }
            }
        }
    }

    /** Reports the currently shown slide, numbered from one, when the content id is known. */
    private fun trackSlideShown() {
        val contentId = viewModel.contentId
        if (contentId != null) {
            viewModel.tutorialAnalytics.trackPageShow(
                viewModel.place,
                TutorialAnalyticsType.SLIDER,
                contentId,
                viewModel.currentPage + 1
            )
        }
    }

    /** Reports the swipe direction and the time spent on the left page. */
    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * Going from page 2 to page 1 reports a back swipe for page 2 with the time since
         * pageOpenedAt; selecting the page that is already current reports nothing.
         */
        override fun onPageSelected(position: Int) {
            viewModel.run {
                if (currentPage > position) {
                    sliderAnalytics.trackSwipeBack(place, currentPage, SystemClock.uptimeMillis() - pageOpenedAt)
                    // updatePage runs before trackSlideShown, which reads currentPage, so the
                    // newly selected slide is the one reported.
                    updatePage(position)
                    trackSlideShown()
                } else if (currentPage < position) {
                    sliderAnalytics.trackSwipeForward(place, currentPage, SystemClock.uptimeMillis() - pageOpenedAt)
                    updatePage(position)
                    trackSlideShown()
                }
            }
        }
    }

    companion object {
        /**
         * The caller stores the input under this key; it is read once to load content and again to
         * build the adapter.
         */
        const val INPUT_KEY = "INPUT_KEY"
    }
}
