/*
 * Runs a story-style tutorial screen. It reads a ContentByPlaceInput from the arguments and asks
 * TutorialViewModel2 to load a StoryPack; a successful load builds one BradaLinPageView per story
 * and sets up the progress bars, like and dislike buttons and accessibility controls. After that,
 * LiveData from the view model picks the shown page and fills the bars, while touches, component
 * actions and button clicks feed back into the view model's timer and analytics. The
 * activity-scoped TutorialViewModel is told to finish on exit, on the finish event and on a failed
 * load. Sharing goes through a chooser whose pick comes back as a broadcast to a receiver kept in
 * UserChoiceReceiver's class-level fields.
 */
package inv.feature.sbercmsservice.impl.presentation.story

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.api.domain.models.style.Fill
import inv.feature.sbercmsservice.api.presentation.utils.AccessibilityStateChangeObserver
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType
import inv.feature.sbercmsservice.impl.databinding.SbercmsserviceFmtStoryDocumentBinding
import inv.feature.sbercmsservice.impl.di.SberCmsServiceFeatureImpl
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.preloadImages
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel
import ru.melrano.investor.R
import cms.campaign.action.ActionHandler
import cms.campaign.action.CloseCampaignAction
import cms.campaign.action.TouchListener
import app.di.module.DiModule
import app.result2.LoadResult
import ui.navigation.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import storypack.StoryPack
import bradalin.BradaLinPageView
import app.accessibility4.StoryPageAccessibilityDelegate
import storyviews.applyInsetsWhenAttached
import app.currency3.UiHelpers
import app.userchoice.UserChoiceReceiver
import app.clicks2.ViewBindingDelegate
import viewtools.setThrottledClickListener
import tutorials.viewmodel.TutorialViewModel2

/**
 * Implements ActionHandler and TouchListener so each page's component renderer can send component
 * actions and touches back to this fragment.
 */
internal class BradaLinFragment :
    BaseScopeFragment(R.layout.sbercmsservice_fmt_story_document),
    ActionHandler, TouchListener {

    private val binding by ViewBindingDelegate(SbercmsserviceFmtStoryDocumentBinding::bind)

    /**
     * Shared with the host activity, and the target of every finishTutorial call.
     */
    private val tutorialViewModel by activityViewModels<TutorialViewModel>()

    /**
     * Scoped to this fragment through Koin, and holds the slide timer, progress, button flags and
     * analytics used below.
     */
    private val viewModel: TutorialViewModel2 by viewModel()

    override val dependencies: List<DiModule> = listOf(SberCmsServiceFeatureImpl)
    
    private val gestureHandler = GestureHandlerDelegate(this)

    /**
     * Runs during construction, so the gesture delegate is attached before any lifecycle callback.
     */
    init {
        attachDelegates(gestureHandler)
    }

    /**
     * Resolved from the fragment scope on first use, not at construction; NONE skips locking,
     * which holds only while it is read from the main thread, as handleAction is.
     */
    private val eventHandler: FragmentNavigator by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    companion object {
        /**
         * Argument key for the ContentByPlaceInput that onViewCreated reads to start loading.
         */
        const val INPUT_KEY = "INPUT_KEY"

        fun onDislikeClicked(fragment: BradaLinFragment) {
            // Same shape as the like button: the dislike result from the view model is written
            // into the paused flag.
            fragment.viewModel.toggleFlag(fragment.viewModel.mutablePaused, fragment.viewModel.onDislikeBtnClicked())
        }

        /**
         * Order matters: bar maxima first, then image preload, then one page per story with its
         * renderer and accessibility delegate, and last the accessibility buttons and their state
         * observer.
         */
        private suspend fun updateStoryItems(fragment: BradaLinFragment, storyPack: StoryPack) {
            // One bar per story, sized by its duration; durations [5000, 3000] give two bars with
            // those maxima.
            fragment.binding.storyProgressContainer.setBarMaxValues(ArrayList(storyPack.stories.map { it.duration }))
            // Background image of every story and the image of library image components
            fragment.requireContext().preloadImages(buildList {
                // Only each story's root component is inspected, so images in nested components
                // are not preloaded here.
                storyPack.stories.forEach { story ->
                    val component = story.rootComponent
                    (component.style?.fill as? Fill.Image)?.url?.let { add(it) }
                    (component as? Component.ImageComponent)?.url?.let { add(it) }
                }
            })

            storyPack.stories.forEachIndexed { index, story ->
                val page = BradaLinPageView(fragment.requireContext())
                // The renderer comes from the fragment's Koin scope; it draws into the page's
                // overlay, and the fragment is passed twice.
                page.componentRenderer = fragment.scope.get {
                    parametersOf(
                        LayoutInflater.from(fragment.requireContext()),
                        page.binding.overlayScreen,
                        fragment,
                        fragment,
                        null
                    )
                }
                page.componentRenderer.onComponent(story.rootComponent)
                // Pages are added in story order, so a flipper child index equals a story index,
                // which the progress observer relies on when it sets displayedChild.
                fragment.binding.storyFlipper.addView(page)

                // isScreenReaderFocusable exists only from API 28, so older devices fall back to
                // plain focusability.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    page.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    page.isScreenReaderFocusable = true
                } else {
                    page.isFocusable = true
                }

                // The delegate gets the page position and story count plus two actions. The first
                // sets isFinished and restarts the slide timer, and the second clears isFinished
                // and isTimerPending; calling either one again only announces that the state is
                // already set.
                ViewCompat.setAccessibilityDelegate(page, StoryPageAccessibilityDelegate(
                    page,
                    index,
                    storyPack.stories.size,
                    {
                        if (fragment.viewModel.isFinished) {
                            fragment.binding.storyFlipper.announceForAccessibility(
                                fragment.resources.getText(R.string.sbercmsservice_timer_run_already)
                            )
                        } else {
                            fragment.binding.storyFlipper.announceForAccessibility(
                                fragment.resources.getText(R.string.sbercmsservice_timer_run)
                            )
                            fragment.viewModel.isFinished = true
                            fragment.viewModel.resetSlideTimer()
                        }
                    },
                    {
                        if (!fragment.viewModel.isFinished) {
                            fragment.binding.storyFlipper.announceForAccessibility(
                                fragment.resources.getText(R.string.sbercmsservice_timer_stopped_already)
                            )
                        } else {
                            fragment.viewModel.isFinished = false
                            fragment.binding.storyFlipper.announceForAccessibility(
                                fragment.resources.getText(R.string.sbercmsservice_timer_stopped)
                            )
                            // The same step onPause takes.
                            fragment.viewModel.isTimerPending = false
                        }
                    }
                ))
            }

            fragment.binding.storyProgressContainer.setBarMaxValues(ArrayList(storyPack.stories.map { it.duration }))

            // A missing accessibility service counts as disabled, so the button stays hidden. The
            // next button passes false to goToNextSlide.
            fragment.binding.accessibilityNextButton.run {
                val enabled = (fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE)
                    as AccessibilityManager?)?.isEnabled == true
                bindAccessibilityButton(this, { fragment.viewModel.goToNextSlide(false) }, enabled)
            }

            fragment.binding.accessibilityPreviousButton.run {
                val enabled = (fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE)
                    as AccessibilityManager?)?.isEnabled == true
                bindAccessibilityButton(this, { fragment.viewModel.goToPreviousSlide() }, enabled)
            }

            // Mirrors accessibility at build time; the observer below keeps it in step when the
            // user toggles accessibility.
            fragment.viewModel.isInterrupted = (fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE)
                as AccessibilityManager?)?.isEnabled == true

            // Registered on the view lifecycle, and it rebinds both buttons and isInterrupted on
            // every accessibility change.
            fragment.viewLifecycleOwner.lifecycle.addObserver(AccessibilityStateChangeObserver(fragment.requireContext()) { enabled ->
                fragment.binding.accessibilityNextButton.run {
                    bindAccessibilityButton(this, { fragment.viewModel.goToNextSlide(false) }, enabled)
                }
                fragment.binding.accessibilityPreviousButton.run {
                    bindAccessibilityButton(this, { fragment.viewModel.goToPreviousSlide() }, enabled)
                }
                fragment.viewModel.isInterrupted = enabled
            })
        }

        /**
         * Clears the listener when disabled, so a hidden button keeps no callback.
         */
        private fun bindAccessibilityButton(button: ImageButton, click: () -> Unit, enabled: Boolean) {
            button.isVisible = enabled
            if (enabled) button.setOnClickListener { click() }
            else button.setOnClickListener(null)
        }
    }

    private fun finishTutorial() { tutorialViewModel.finish() }

    /**
     * With position 2 and four bars, bars 0 and 1 are filled and bars 2 and 3 reset to 0; the
     * slide observer then sets bar 2's partial progress.
     */
    private fun updateProgressBars(currentPosition: Int) {
        binding.storyProgressContainer.run {
            (0 until currentPosition).forEach { setProgressMax(it) }
            (currentPosition until childCount).forEach { setBarProgress(it, 0) }
        }
    }

    override fun openUrl(url: String) { }

    override fun openScreen(url: String, title: String, isTutorial: Boolean) { }

    override fun showError(text: String) { }
    
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the share-result receiver that the action observer may have registered.
        UserChoiceReceiver.ReceiverRegistry.unregister(requireContext())
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        if (!viewModel.isPaused) viewModel.analytics.trackStart()
    }

    /**
     * Paired with onResume: pausing clears the pending flag, and resuming calls resetSlideTimer.
     */
    override fun onPause() {
        super.onPause()
        viewModel.isTimerPending = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.resetSlideTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, so each insets pass adds the inset to the original margin instead of
        // stacking; 16 px plus a 24 px bar gives 40 px on every pass.
        val defaultTopMargin = (
            binding.storyProgressContainer.layoutParams as? ViewGroup.MarginLayoutParams
        )?.topMargin ?: 0
        // Keeps the progress bars below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.storyProgressContainer) { _, insets ->
            binding.storyProgressContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = defaultTopMargin + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            }
            insets
        }
        binding.storyProgressContainer.applyInsetsWhenAttached()

        binding.exit.setThrottledClickListener {
            finishTutorial()
        }
        binding.like.setThrottledClickListener {
            viewModel.toggleFlag(viewModel.mutableMuted, viewModel.onLikeBtnClicked())
        }
        binding.dislike.setThrottledClickListener {
            onDislikeClicked(this)
        }
        binding.share.setThrottledClickListener {
            viewModel.share()
        }
        // Without the input nothing loads, and the layout stays hidden because only a successful
        // state makes it visible.
        arguments?.run {
            getParcelable<ContentByPlaceInput>(INPUT_KEY)?.run {
                lifecycleScope.launch { viewModel.loadStoryPack(this@run) }
            }
        }
        // Collected on the view's lifecycle scope; each emission goes through handleState.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { handleState(it) }
        }
        // Runs on a page change: it fills the earlier bars, shows the page, stamps
        // lastActionMillis, logs the page and moves screen-reader focus to it.
        viewModel.progress.observe(viewLifecycleOwner) { state ->
            updateProgressBars(state.storyItemPosition)
            binding.storyFlipper.displayedChild = state.storyItemPosition
            viewModel.lastActionMillis = SystemClock.uptimeMillis()
            // Page views are logged only when the tutorial has a campaign id; the number is
            // 1-based, so position 0 is logged as page 1.
            val id = viewModel.tutorial?.campaignId
            if (id != null) {
                viewModel.tutorialTracker.trackPageShow(
                    viewModel.place,
                    TutorialAnalyticsType.STORY,
                    id,
                    viewModel.currentProgress.storyItemPosition + 1
                )
            }
            binding.storyFlipper.currentView?.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
            )
        }
        viewModel.finishEvent.observe(viewLifecycleOwner) { finishTutorial() }
        // Progress within the current story: bars are reset around the position, then the current
        // bar gets the partial value.
        viewModel.slide.observe(viewLifecycleOwner) { state ->
            updateProgressBars(
                state.storyItemPosition
            )
            binding.storyProgressContainer.setBarProgress(
                state.storyItemPosition, state.storyProgress
            )
        }
        // A null value, set when the pack is not likeable, hides the button; otherwise the value
        // sets its checked state.
        viewModel.muted.observe(viewLifecycleOwner) { isLiked ->
            binding.like.isVisible = isLiked != null
            isLiked?.run { binding.like.isChecked = this }
        }
        viewModel.paused.observe(viewLifecycleOwner) { isDisliked ->
            binding.dislike.isVisible = isDisliked != null
            isDisliked?.run { binding.dislike.isChecked = this }
        }
        viewModel.expanded.observe(viewLifecycleOwner) { isFullscreen ->
            binding.share.isVisible = isFullscreen
        }
        
        // Shares the emitted text through a system chooser and asks for a broadcast naming the
        // picked target.
        viewModel.action.observe(viewLifecycleOwner) { action ->
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, action)
            val context = requireContext()
            // The action string is prefixed with the package name, and setPackage keeps the
            // callback inside this app.
            val callbackAction = context.packageName + "/BradaLinFragment_ACTION"
            val receiver = UserChoiceReceiver(viewModel)
            val filter = IntentFilter(callbackAction)
            val callbackIntent = Intent(callbackAction).setPackage(context.packageName)
            // Drops any earlier receiver first, so only one is registered at a time.
            if (UserChoiceReceiver.isRegistered) {
                UserChoiceReceiver.ReceiverRegistry.unregister(context)
            }
            // Not exported, so only broadcasts from within the app reach it.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            UserChoiceReceiver.receiver = receiver
            UserChoiceReceiver.isRegistered = true
            // The chooser fires the PendingIntent when a target is picked. FLAG_MUTABLE on API 31+
            // lets the system add the chosen component, and FLAG_UPDATE_CURRENT reuses the
            // request-code-0 slot.
            requireContext().startActivity(
                Intent.createChooser(
                    intent, resources.getString(R.string.ds_share),
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        callbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                    ).intentSender
                )
            )
        }
    }
    
    /**
     * On success the pages are built before the button flags, visibility and timer are set, so
     * focus and timer start act on rendered pages.
     */
    private suspend fun handleState(result: LoadResult<*>) {
        if (result.isSuccess) {
            // Success is assumed to carry a StoryPack.
            val storyPack = result.value as StoryPack
            updateStoryItems(
                this,
                storyPack
            )
            // A null flag hides the matching button through the observers above.
            viewModel.mutableMuted.value = if (storyPack.likeable == true) storyPack.isLiked else null
            viewModel.mutablePaused.value = if (storyPack.dislikeable == true) storyPack.isDisliked else null
            viewModel.mutableExpanded.value = false
            binding.bradaLinLayout.isVisible = true
            binding.storyFlipper.currentView?.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
            )
            viewModel.resetSlideTimer()
            viewModel.loadJob = viewModel.updating()
            viewModel.lastActionMillis = SystemClock.uptimeMillis()
            // startMillis takes the same instant as lastActionMillis, so later elapsed times are
            // measured from when the pack was shown.
            viewModel.run { startMillis = lastActionMillis }
            viewModel.analytics.trackPlaceOpen(viewModel.place)
            val id = viewModel.tutorial?.campaignId
            if (id != null) {
                viewModel.tutorialTracker.trackPageShow(
                    viewModel.place,
                    TutorialAnalyticsType.STORY,
                    id,
                    viewModel.currentProgress.storyItemPosition + 1
                )
            }
        }
        // A failed load finishes the tutorial instead of leaving an empty screen.
        if (result.value is LoadResult.Failure) {
            finishTutorial()
        }
    }

    /**
     * Navigates for any action. Only CloseCampaignAction sets isPaused, and that choice decides
     * the last argument of trackPlaceAction and whether trackStoryClick runs.
     */
    override fun handleAction(action: UiHelpers, text: String?) {
        eventHandler.openScreen(this, action)
        viewModel.isPaused = action is CloseCampaignAction
        val timerIsFinished = viewModel.isPaused
        // Time since the pack was shown; start at 10000 ms of uptime and a click at 25000 ms give
        // 15000.
        viewModel.totalTimeMillis = SystemClock.uptimeMillis() - viewModel.startMillis
        val id = viewModel.tutorial?.campaignId
        // Button clicks are logged only with both a campaign id and button text.
        if (id != null && text != null) {
            viewModel.tutorialTracker.trackButtonClick(
                viewModel.place,
                TutorialAnalyticsType.STORY,
                id,
                viewModel.currentProgress.storyItemPosition + 1,
                text,
                viewModel.totalTimeMillis
            )
        }
        if (timerIsFinished) {
            viewModel.analytics.apply {
                trackPlaceAction(
                    viewModel.place,
                    viewModel.currentProgress.storyItemPosition,
                    viewModel.getElapsedMillis(),
                    false
                )
                viewModel.trackStoryClick()
            }
        } else viewModel.analytics.trackPlaceAction(
            viewModel.place,
            viewModel.currentProgress.storyItemPosition,
            viewModel.getElapsedMillis(),
            true
        )
    }
    
    override fun onTouch(event: MotionEvent) {
        // A lifted finger restarts the slide timer, and every event, the up included, still
        // reaches the gesture detector.
        if (event.action == MotionEvent.ACTION_UP) gestureHandler.viewModel.resetSlideTimer()
        gestureHandler.gestureDetector.onTouchEvent(event)
    }
}
