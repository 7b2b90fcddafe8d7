/*
 * Shows full-screen story packs in a ViewPager2 and keeps the view model's story state in step
 * with the pager. onCreate reads the StoryPagerScreen argument and starts one of two loads: a load
 * keyed by place name when banner ids are present, or a group load from a tutorial StoryScreen.
 * Any other screen shows a toast and navigates back. onViewCreated observes the view model's
 * LiveData: the pack list builds the adapter, pack state moves the pager, and item and progress
 * states update the current page fragment. Page fragments report taps through StoryCallbacks, and
 * PageChangeCallback turns page selections into pack selection, feedback tracking and a reset of
 * the story state.
 */
package inv.feature.stories.impl.presentation.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.bundle.BundleCompat
import com.google.android.material.snackbar.Snackbar
import app.dependency.DependencyProvider
import errorview.ErrorViewUtils
import storyviews.applyInsetsWhenAttached
import inv.coreui.extensions.notifyState
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.peldeza.api.presentation.utils.preloadImages
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata
import inv.feature.sbercmsservice.api.presentation.utils.setupStoryPagerAccessibility
import inv.feature.stories.api.domain.models.StoryPack
import story.state.StoryViewState
import inv.feature.stories.api.presentation.navigation.StoryPagerScreen
import inv.feature.stories.impl.databinding.StoriesFmtStoryPagerBinding
import inv.feature.stories.impl.di.StoriesFeatureImpl
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.stories.pager.StoryPagerAdapter
import ru.melrano.investor.R
import share.app.navigation.TutorialsScreen
import app.currency3.UiHelpers
import app.clicks2.ViewBindingDelegate
import viewtools.setThrottledClickListener
import unnamed.CommonUtils2

class StoryPagerFragment :
    BaseScopeFragment(R.layout.stories_fmt_story_pager),
    StoryFragment.StoryCallbacks,
    DependencyProvider {

    internal val binding by ViewBindingDelegate(StoriesFmtStoryPagerBinding::bind)

    /**
     * Reads the "convey_screen" argument lazily and without synchronization. requireNotNull throws
     * on the first access, in onCreate, if the argument is absent.
     */
    private val screen: StoryPagerScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", StoryPagerScreen::class.java))
    }

    internal val viewModel: StoryPagerViewModel by viewModel()

    /**
     * Pack index the pager jumps to once the adapter exists. It is set from
     * StoryScreen.storyPosition and stays 0 for place-name launches.
     */
    private var pendingPosition: Int = 0

    override val dependencies: List<StoriesFeatureImpl> = listOf(StoriesFeatureImpl)

    /**
     * One callback instance is kept, so the object registered in updateDraraLia is the same one
     * unregistered in onDestroyView.
     */
    private val pageChangeCallback = PageChangeCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three banner fields must be usable: non-zero ids and a non-empty place. If
        // campaignId is 0, for example, the holder keeps whatever ids it already had.
        if (
            screen.campaignId != 0 &&
            screen.creativeId != 0 &&
            screen.placeName.isNotEmpty()
        ) {
            viewModel.bannerIdsHolder.ids = Ids(
                campaignId = screen.campaignId,
                creativeId = screen.creativeId,
                false
            )
            viewModel.bannerText = screen.from
        }

        // The check is on the holder, not on the condition above, so ids already stored in the
        // view model's holder also take the place-name path.
        if (viewModel.bannerIdsHolder.ids != null) {
            viewModel.placeValue = screen.placeName
            // Loading is published before init, so handleDeeplinkDataState shows the white filter
            // and spinner and hides exit while the data loads.
            viewModel.changeDeeplinkDataStateTo(LoadResult(LoadResult.Loading))
            viewModel.init(
                type = 0,
                groupId = screen.placeName,
                contentBrokerVersion = viewModel.titleProvider.title
            )
        } else {
            when (val conveyScreen = screen.screen) {
                is TutorialsScreen.StoryScreen -> {
                    // A storyGroupId of -1 skips the load, but the requested pack position is
                    // still stored.
                    if (conveyScreen.storyGroupId != -1) {
                        viewModel.placeValue = conveyScreen.fromPlace ?: ""
                        viewModel.init(
                            type = conveyScreen.storyGroupId,
                            groupId = conveyScreen.fromPlace,
                            contentBrokerVersion = conveyScreen.contentBrokerVersion
                        )
                    }
                    pendingPosition = conveyScreen.storyPosition
                }

                else -> {
                    // Only StoryScreen is handled. Any other screen shows a generic error toast
                    // and goes back through the router found in the parent fragments.
                    val msg = getString(R.string.error_title_default)
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                    CommonUtils2.goBack(
                        CommonUtils2.findConveyRouterInParents(this)
                    )
                }
            }
        }
    }

    fun onStoryLoaded() {
        viewModel.setStoryLoading(false)
    }

    /**
     * Only marks the pager visible again. Unlike onStoryPaused, it makes no pause or resume call.
     */
    override fun onTouchReleased() {
        viewModel.isVisible = true
    }

    override fun onNextStory() {
        viewModel.nextStory(false)
    }

    override fun onPreviousStory() {
        viewModel.previousStory()
    }

    override fun onStoryPaused() {
        viewModel.isVisible = false
        viewModel.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is registered again whenever a pack list arrives on a new view. Removing it
        // here keeps the same instance from being attached twice.
        binding.storiesPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        viewModel.run {
            isVisible = false
            pause()
            if (!isLoading) {
                pause()
            }
        }
        // Restores window-inset fitting on leaving; onResume turns it off so the stories draw
        // behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.isVisible = true
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        // The exit button is pushed below the status bar: a 63 px bar plus a 48 px dimension gives
        // a 111 px top margin.
        val height = UiHelpers.getStatusBarHeight(resources)
        val layoutParams = binding.exit.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin =
            height + resources.getDimensionPixelSize(R.dimen.ds_margin_large_xxxx)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Keeps one neighbouring pack page on each side created beside the visible one.
            storiesPager.offscreenPageLimit = 1
            exit.setThrottledClickListener {
                CommonUtils2.goBack(
                    CommonUtils2.findConveyRouterInParents(this@StoryPagerFragment)
                )
            }
            // The listener returns the insets untouched and is installed before
            // applyInsetsWhenAttached is called on the error view.
            ViewCompat.setOnApplyWindowInsetsListener(errorView) { _, insets -> insets }
            errorView.applyInsetsWhenAttached()
        }

        with(viewModel) {
            // Every observer is bound to the view lifecycle, so it detaches in onDestroyView and
            // is added again with the next view.
            deeplinkDataStateView.observe(getViewLifecycleOwner()) { loadResult ->
                handleDeeplinkDataState(loadResult)
            }
            draraLiaResult.observe(getViewLifecycleOwner()) { investorResult ->
                updateDraraLia(investorResult)
            }
            storyPackState.observe(getViewLifecycleOwner()) { storyViewState ->
                updateStoryPackPageState(storyViewState)
            }
            // Reaching the end of the stories closes the screen.
            storyEndEvent.observe(getViewLifecycleOwner()) {
                CommonUtils2.goBack(
                    CommonUtils2.findConveyRouterInParents(this@StoryPagerFragment)
                )
            }
            storyItemState.observe(getViewLifecycleOwner()) { storyViewState ->
                updateStoryState(storyViewState)
            }
            progressState.observe(getViewLifecycleOwner()) { storyViewState ->
                updateCurrentProgress(storyViewState)
            }
        }
    }

    /**
     * Serves as the close action of the load error view: it navigates back first, then tells the
     * view model to close.
     */
    private fun onCloseButtonClick() {
        CommonUtils2.goBack(
            CommonUtils2.findConveyRouterInParents(this)
        )
        viewModel.close(true)
    }

    /**
     * The three checks are independent. Loading shows the filter and spinner, success shows the
     * exit button, and failure hides all three and shows the error view with retry and close
     * actions.
     */
    private fun handleDeeplinkDataState(loadResult: LoadResult<Unit>) {
        binding.run {
            val value = loadResult.value
            if (value is LoadResult.Loading) {
                whiteFilter.visibility = View.VISIBLE
                storyProgress.visibility = View.VISIBLE
                exit.visibility = View.GONE
                binding.errorView.visibility = View.GONE
            }

            if (loadResult.isSuccess) {
                whiteFilter.visibility = View.GONE
                storyProgress.visibility = View.GONE
                exit.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
            }

            if (value is LoadResult.Failure) {
                val throwable = value.throwable
                whiteFilter.visibility = View.GONE
                storyProgress.visibility = View.GONE
                exit.visibility = View.GONE
                ErrorViewUtils.showError(
                    binding.errorView,
                    throwable,
                    {
                        // Retry repeats the place-name start from onCreate: it publishes loading,
                        // then calls init with type 0 and the screen's place name.
                        viewModel.changeDeeplinkDataStateTo(LoadResult(LoadResult.Loading))
                        viewModel.init(
                            type = 0,
                            groupId = screen.placeName,
                            contentBrokerVersion = viewModel.titleProvider.title,
                        )
                    },
                    ::onCloseButtonClick
                )
            }
        }
    }

    private fun updateDraraLia(investorResult: InvestorResult<List<StoryPack>>) {
        when (investorResult) {
            is InvestorResult.Success -> {
                binding.errorView.visibility = View.GONE

                // For a deeplink, place and content broker id come from the screen arguments and
                // the title provider. Otherwise they come from the StoryScreen, or are null for
                // any other screen.
                val place: String? = if (viewModel.isDeeplink) {
                    screen.placeName
                } else {
                    (screen.screen as? TutorialsScreen.StoryScreen)?.fromPlace
                }
                val contentBrokerId: String? = if (viewModel.isDeeplink) {
                    viewModel.titleProvider.title
                } else {
                    (screen.screen as? TutorialsScreen.StoryScreen)?.contentBrokerVersion
                }
                val storiesPager = binding.storiesPager
                // Each successful result installs a new adapter over the returned packs, replacing
                // any previous pages.
                storiesPager.adapter = StoryPagerAdapter(
                    this@StoryPagerFragment,
                    investorResult.data,
                    place,
                    contentBrokerId
                )
                // Registered before the jump to pendingPosition, so PageChangeCallback can see
                // that jump.
                storiesPager.registerOnPageChangeCallback(pageChangeCallback)
                storiesPager.setCurrentItem(pendingPosition, false)
                storiesPager.setupStoryPagerAccessibility()
            }

            is InvestorResult.Error -> notifyState(investorResult.code) {
                ErrorViewUtils.showError(
                    binding.errorView,
                    investorResult.exception,
                    {
                        val conveyScreen = screen.screen
                        if (conveyScreen is TutorialsScreen.StoryScreen) {
                            viewModel.init(
                                type = conveyScreen.storyGroupId,
                                groupId = conveyScreen.fromPlace,
                                contentBrokerVersion = conveyScreen.contentBrokerVersion
                            )
                        }
                    },
                    null
                )
            }

            else -> {}
        }
    }

    private fun updateStoryPackPageState(storyViewState: StoryViewState) {
        val storiesPager = binding.storiesPager
        // Posted so the smooth scroll to the pack runs after the pager has handled pending layout
        // work.
        storiesPager.post {
            storiesPager.setCurrentItem(storyViewState.storyPackPosition, true)
        }
    }

    /**
     * If the current page fragment is not found or is not a StoryFragment, all page updates are
     * skipped, but onStoryShown still runs.
     */
    private fun updateStoryState(storyViewState: StoryViewState) {
        // FragmentStateAdapter tags page fragments with "f" followed by the item id
        (childFragmentManager.findFragmentByTag("f${binding.storiesPager.currentItem}") as? StoryFragment)?.run {
            setStoryProgress(storyViewState.storyItemPosition)
            with(binding) {
                storyFlipper.displayedChild = storyViewState.storyItemPosition
                storyProgress.visibility = View.GONE
            }
            // Cancels the previous item's job so only one timer quiz lookup runs, for the item now
            // shown, and clears both pause flags for the new item.
            storyJob?.cancel()
            viewModel.run {
                isPausedByUser = false
                isPauseOverridden = false
            }
            storyJob = viewLifecycleOwner.lifecycleScope.launch {
                findTimerQuizOnPageWithPosition(storyViewState.storyItemPosition)
            }
            // Preloads the images of the neighbouring items only. Item 0 of a 3-story pack checks
            // indices -1 and 1; -1 is out of range, so only index 1's imageId is loaded.
            storyPackResult.getData()?.let { storyPack ->
                val idsForPreload = mutableListOf<String>()
                listOf(
                    storyViewState.storyItemPosition.minus(1),
                    storyViewState.storyItemPosition.plus(1),
                ).forEach { i ->
                    if (i >= 0 && i < storyPack.stories.size) {
                        idsForPreload.add(storyPack.stories[i].imageId)
                    }
                }
                if (idsForPreload.isNotEmpty()) {
                    lifecycle.coroutineScope.launch { preloadImages(requireContext(), idsForPreload) }
                }
            }
            // Moves accessibility focus to the story view now displayed in the flipper.
            binding.storyFlipper.currentView?.performAccessibilityAction(
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null
            )
        }
        viewModel.onStoryShown(null)
    }

    /**
     * Updates the current page's progress and its bar: the bar at storyItemPosition is set to
     * storyProgress.
     */
    private fun updateCurrentProgress(storyViewState: StoryViewState) {
        (childFragmentManager.findFragmentByTag("f${binding.storiesPager.currentItem}") as? StoryFragment)?.run {
            setStoryProgress(storyViewState.storyItemPosition)
            binding.progressView.setBarProgress(
                storyViewState.storyItemPosition,
                storyViewState.storyProgress,
            )
        }
    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * isDragging is set only by a user drag and cleared after each handled selection. Only
         * swiped selections pause and send feedback events; programmatic page changes do not.
         */
        private var isDragging: Boolean = false
        private var lastPosition: Int? = null

        /**
         * Any scroll that settles to idle marks the stories visible again.
         */
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) isDragging = true
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                viewModel.isVisible = true
            }
        }

        @Suppress("CyclomaticComplexMethod")
        override fun onPageSelected(position: Int) {
            // Repeated selection of the same page is ignored, and lastPosition is null before the
            // first selection.
            if (lastPosition == null || lastPosition != position) {
                viewModel.startTimeMs = SystemClock.uptimeMillis()
                val currentPosition = viewModel.storyPackIndex
                // Moving forward past the current pack index starts the new pack at item 0, with
                // progress 0 and that item's duration.
                if (position > currentPosition) {
                    if (isDragging) {
                        viewModel.pause()
                        if (viewModel.isTracked(viewModel.currentPack()?.ids)) {
                            viewModel.feedbackEvents.trackFeedbackAction(
                                Place.fromValue(viewModel.placeValue), FeedbackEventMetadata.ActionType.SWIPE_NEXT,
                                viewModel.storyState.storyItemPosition,
                                null
                            )
                        }
                    }
                    viewModel.selectPack(position)
                    viewModel.storyState = viewModel.storyState.copy(
                        storyItemPosition = 0,
                        storyProgress = 0,
                        storyPackPosition = viewModel.storyPackIndex,
                        duration = viewModel.storyDuration(0)
                    )
                    if (isDragging && viewModel.isTracked(viewModel.currentPack()?.ids)) {
                        viewModel.feedbackEvents.trackPlaceOpen(Place.fromValue(viewModel.placeValue))
                    }
                } else {
                    // A backward swipe is tracked only when dragging. Programmatic moves, and
                    // reselecting the current index, go through this branch without tracking.
                    val isSwipedBack = isDragging && position < currentPosition
                    if (isSwipedBack) {
                        viewModel.pause()
                        if (viewModel.isTracked(viewModel.currentPack()?.ids)) {
                            viewModel.feedbackEvents.trackFeedbackAction(
                                Place.fromValue(viewModel.placeValue), FeedbackEventMetadata.ActionType.SWIPE_PREVIOUS,
                                viewModel.storyState.storyItemPosition,
                                null
                            )
                        }
                    }
                    viewModel.selectPack(position)
                    // Continue from the last story of the pack that was already shown
                    val storyItemPosition = viewModel.draraLia
                        ?.get(viewModel.storyPackIndex)
                        ?.stories
                        ?.listIterator(
                            viewModel.draraLia
                                ?.get(viewModel.storyPackIndex)
                                ?.stories?.size ?: 0
                        )
                        ?.run {
                            // The iterator starts past the last story and walks backwards. With
                            // shown flags [T, T, F, F], previous() returns index 3, then 2, then 1
                            // (shown), so nextIndex() gives 1. If nothing was shown, or the pack
                            // is missing, the result falls back to 0.
                            var pos = -1
                            while (hasPrevious()) {
                                if (previous().wasShowed) {
                                    pos = nextIndex()
                                    break
                                }
                            }
                            pos
                        }
                        ?.takeIf { it != -1 }
                        ?: 0
                    // Only the item position, pack position and duration change here;
                    // storyProgress is carried over from the copied state.
                    viewModel.storyState = viewModel.storyState.copy(
                        storyItemPosition = storyItemPosition,
                        storyPackPosition = viewModel.storyPackIndex,
                        duration = viewModel.storyDuration(storyItemPosition),
                    )
                    if (isSwipedBack && viewModel.isTracked(viewModel.currentPack()?.ids)) {
                        viewModel.feedbackEvents.trackPlaceOpen(Place.fromValue(viewModel.placeValue))
                    }
                }
                // Both branches then reset elapsed time, mark the stories visible and publish the
                // state to storyPackState. That observer posts a pager move to the same pack, and
                // loadStoryItems runs after it.
                viewModel.progressMs = 0L
                viewModel.isVisible = true
                viewModel.storyPackState.value = viewModel.storyState
                viewModel.loadStoryItems()
                isDragging = false

                // Announces a 1-based position: page index 2 of 5 is read as 3 of 5. The count is
                // null if the adapter is not a StoryPagerAdapter.
                binding.storiesPager.announceForAccessibility(
                    getString(
                        R.string.sbercmsservice_story_position,
                        position + 1,
                        (binding.storiesPager.adapter as? StoryPagerAdapter)?.itemCount,
                    )
                )
            }
            // Updated on every call, including repeated selections that were skipped above.
            lastPosition = position
        }
    }
}
