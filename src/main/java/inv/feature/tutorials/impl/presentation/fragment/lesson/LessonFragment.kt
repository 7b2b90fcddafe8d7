/*
 * Shows one tutorial lesson: it inflates one of two layouts depending on the dark-lesson toggle,
 * binds it through bindViewOfLesson, and reaches the views only through the LessonBindingAdapter
 * in binding. onViewCreated first trims repeated LessonScreen entries from the router's current
 * stack. It then observes podcast state (for non-video lessons only), lesson state and video
 * events on the view lifecycle, and only after that asks the view model to load the lesson.
 * Podcast progress is refreshed by a handler loop that reposts updateRunnable; every path that
 * leaves the playing state or destroys the view removes that runnable. Back presses and error
 * dismissals both go through reloadLesson, which logs the click and pops the router.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.t_2
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.bundle.BundleCompat
import androidx.core.content.ContextCompat as ColorLookup
import com.google.android.material.tabs.TabLayout
import common.ContentShownListener
import app.dependency.DependencyProvider
import errors.ErrorBinding
import errors.view.ErrorViewBinder
import androidx.core.widget.ImageViewCompat
import inv.convey.action.ApplyState
import inv.convey.state.StackNavState
import inv.coreui.extensions.openUrlWithAlert
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignCollapsingNavBarLayout
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import inv.feature.tutorials.api.presentation.navigation.TextbookScreen
import inv.feature.tutorials.core.domain.model.TagDisabledException
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PageType
import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState
import inv.player.presentation.navigation.VideoPlayerScreen
import inv.player.presentation.view.AudioPanelView
import ui.handlers2.LessonPageChangeCallback
import ui.handlers2.ToolbarTitleListener
import app.lesson.LessonVideoSource as VideoEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import app.tabs.TabLayoutBinder
import ui.ViewModelScopes
import app.lesson.binding.LessonLayoutBinding as FmtLessonBinding
import app.lesson.binding.LessonContentBinding as FmtLessonOldBinding
import app.lesson.binding.PlayerActiveBinding
import app.lesson.binding.PlayerInactiveBinding
import app.lesson.binding.PlayerLoadingBinding
import app.lesson.binding.PlayerShimmerBinding
import app.lesson.binding.VideoItemBinding
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import unnamed.CommonUtils2
import views.setBackgroundAttr
import androidx.viewbinding.ViewBindings

/**
 * Scoped fragment with no layout id passed to the base; the view is inflated by hand in
 * onCreateView so the layout can follow a feature toggle.
 */
class LessonFragment : BaseScopeFragment(0), DependencyProvider {
    /**
     * The tutorials feature is the single entry this fragment supplies through DependencyProvider.
     */
    override val dependencies: List<TutorialsFeatureImpl> = listOf(TutorialsFeatureImpl)

    /**
     * Read from the arguments under the key "convey_screen"; requireNotNull throws if it is
     * absent. With LazyThreadSafetyMode.NONE it must be first read on one thread, here the main
     * thread.
     */
    val screen: LessonScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", LessonScreen::class.java))
    }

    /**
     * The first access to viewModel also resolves screen, because screen.from is passed as the
     * view model's parameter.
     */
    val viewModel: LessonViewModel by viewModel {
        parametersOf(screen.from)
    }

    /**
     * Holds whichever binding bindViewOfLesson produced, so its concrete type differs between the
     * two layouts.
     */
    private val bindingLocal: ViewBinding by ViewBindingDelegate(::bindViewOfLesson)

    /**
     * Created once per fragment instance. It receives a lambda rather than the binding, so the
     * adapter reads bindingLocal each time it needs the views.
     */
    val binding by lazy { LessonBindingAdapter { bindingLocal } }

    /**
     * Resolved from the fragment scope on first use, which happens when the first non-null lesson
     * is shown.
     */
    private val navigator: ContentShownListener by lazy(LazyThreadSafetyMode.NONE) { scope.get<ContentShownListener>() }

    /**
     * Bound to the main looper so the posted progress update may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * One shared Runnable instance, so removeCallbacks(updateRunnable) cancels exactly the posts
     * made by updatePodcastProgress.
     */
    private val updateRunnable = Runnable { updatePodcastProgress() }

    /**
     * runCatching catches any Throwable from the new binding's bind call and falls back. Each
     * child lookup in the fallback throws a NullPointerException naming the missing resource id,
     * and the cast of view to CoordinatorLayout fails if the root is of another type.
     */
    private fun bindViewOfLesson(view: View): ViewBinding {
        // The new layout is tried first; the old layout is bound view by view
        return runCatching { FmtLessonBinding.bind(view) }
            .getOrElse {
                val errorView =
                    ViewBindings.findChildViewById<View>(view, R.id.error)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.error
                                )
                            )
                        )
                val errorBinding = ErrorBinding.bind(errorView)

                val playerActiveView =
                    ViewBindings.findChildViewById<View>(view, R.id.include_player_active)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.include_player_active
                                )
                            )
                        )
                val playerActiveBinding = PlayerActiveBinding.bind(playerActiveView)

                val playerInactiveView =
                    ViewBindings.findChildViewById<View>(view, R.id.include_player_inactive)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.include_player_inactive
                                )
                            )
                        )
                val playerInactiveBinding = PlayerInactiveBinding.bind(playerInactiveView)

                val playerLoadingView =
                    ViewBindings.findChildViewById<View>(view, R.id.include_player_loading)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.include_player_loading
                                )
                            )
                        )
                val playerLoadingBinding = PlayerLoadingBinding.bind(playerLoadingView)

                val shimmerView =
                    ViewBindings.findChildViewById<View>(view, R.id.include_shimmer)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.include_shimmer
                                )
                            )
                        )
                val shimmerBinding = PlayerShimmerBinding.bind(shimmerView)

                val videoItemView =
                    ViewBindings.findChildViewById<View>(view, R.id.itemVideo)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.itemVideo
                                )
                            )
                        )
                val videoItemBinding = VideoItemBinding.bind(videoItemView)

                // These views are passed as found; unlike the includes above, they get no nested
                // binding.
                val lesson_audio_layout_card_view =
                    ViewBindings.findChildViewById<CardView>(view, R.id.lessonAudioCard)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.lessonAudioCard
                                )
                            )
                        )

                val lesson_audio_layout =
                    ViewBindings.findChildViewById<AudioPanelView>(view, R.id.lesson_audio_panel)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.lesson_audio_panel
                                )
                            )
                        )

                val layoutContent =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.lesson_content_container)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.lesson_content_container
                                )
                            )
                        )

                val lesson_pager =
                    ViewBindings.findChildViewById<ViewPager2>(view, R.id.lesson_pager)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.lesson_pager
                                )
                            )
                        )

                val lesson_tab_layout =
                    ViewBindings.findChildViewById<TabLayout>(view, R.id.lesson_tab_layout)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.lesson_tab_layout
                                )
                            )
                        )

                val lesson_toolbar =
                    ViewBindings.findChildViewById<DesignCollapsingNavBarLayout>(view, R.id.lesson_toolbar)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.lesson_toolbar
                                )
                            )
                        )

                // The arguments are positional, so their order must match the old binding's
                // constructor.
                FmtLessonOldBinding(
                    view as CoordinatorLayout,
                    errorBinding,
                    playerActiveBinding,
                    playerInactiveBinding,
                    playerLoadingBinding,
                    shimmerBinding,
                    videoItemBinding,
                    lesson_audio_layout_card_view,
                    lesson_audio_layout,
                    layoutContent,
                    lesson_pager,
                    lesson_tab_layout,
                    lesson_toolbar
                )
            }
    }


    /**
     * The same toggle is checked again in onViewCreated and applyCardStyle; layout, card style and
     * text appearances agree only while it keeps returning the same value.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = if (viewModel.featureToggles.isLessonDarkEnabled()) {
        inflater.inflate(R.layout.fmt_lesson, container, false)
    } else {
        inflater.inflate(R.layout.fmt_lesson_old, container, false)
    }


    override fun onDestroyView() {
        // Removed before the view goes away so no queued progress update writes to destroyed
        // views.
        handler.removeCallbacks(updateRunnable)
        super.onDestroyView()
        val model = viewModel
        val currentTime = t_2.formatMinutesSeconds(viewModel.currentPositionTypedValue, getString(R.string.tutorial_podcast_time))
        val totalTime = t_2.formatMinutesSeconds(viewModel.durationTypedValue, getString(R.string.tutorial_podcast_time))
        // The exit event is logged only when both lessonId and the lesson title are non-null; the
        // long-page value falls back to 0 when entries has no PageType.LONG.
        model.lessonId?.let { videoId ->
            val longPageValue = model.entries[PageType.LONG] ?: 0
            model.getLessonTitle()?.let { name ->
                model.analytics.logLessonProgressExitWithScroll(videoId, longPageValue, name)
            }
        }
        // Released last, after the analytics above have read from the model.
        viewModel.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the fragment leaves the resumed state.
        viewModel.pausePodcast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleanup stack
        val router = CommonUtils2.findConveyRouterInParents(this)
        // Keeps only the last LessonScreen of the current stack. For [A, L1, B, L2] the result is
        // [A, B, L2]. With no LessonScreen, last is -1 and every screen is kept.
        router.getState()
            .currentStack
            .chain
            .let { stack ->
                val last = stack.indexOfLast { it is LessonScreen }
                stack.filterIndexed { i, screen ->
                    screen !is LessonScreen || i == last
                }
            }
            .let { screens ->
                val stackState = router
                    .getState()
                    .stackStates
                    .toMutableMap()
                    .apply {
                        // Only the current stack's entry is replaced; the other stacks are copied
                        // into the new map unchanged.
                        put(
                            router.getState().currentStackId,
                            StackNavState(screens)
                        )
                    }
                    .let { router.getState().copy(stackStates = it) }
                // The trimmed stack takes effect through one ApplyState dispatch carrying a copy
                // of the whole router state.
                router.dispatch(ApplyState(stackState))
            }

        viewModel.analytics.trackScreenShown()
        // Podcast controls are driven only for lessons that are not videos; video lessons use the
        // audio card configured from lessonState.
        if (!viewModel.isVideo) {
            viewModel.podcastState.observe(viewLifecycleOwner) { podcastState ->
                if (podcastState == PodcastState.COMPLETE) {
                    // COMPLETE triggers handlePlayCompletion. None of the visibility checks below
                    // match COMPLETE, so loading, inactive and active panels are all hidden in
                    // that state.
                    viewModel.handlePlayCompletion()
                }

                // Each state shows at most one of the loading, inactive and active panels.
                binding.includePlayerLoading
                    .rootView
                    .visibility = if (podcastState == PodcastState.LOADING) View.VISIBLE else View.GONE
                val isStop = podcastState == PodcastState.STOP
                val isError = podcastState == PodcastState.ERROR
                binding.includePlayerInactive.rootView.visibility = if (isStop || isError) View.VISIBLE else View.GONE
                if (isStop || isError) {
                    val text = if (isStop) {
                        // Whole minutes, rounded up from 30 seconds and never below one
                        val (minutes, seconds) = viewModel.durationTypedValue.toComponents { minutes, seconds, _ ->
                            minutes to seconds
                        }
                        // Worked values: 4 min 29 s gives 4, 4 min 30 s gives 5, and 0 min 10 s
                        // gives 1 because the minutes are below one.
                        getString(
                            R.string.lesson_track_name_with_duration,
                            (minutes + if (minutes >= 1L && seconds < 30) 0 else 1).toString()
                        )
                    } else getString(R.string.lesson_track_dosnot_loaded)
                    // 0 and 3 are the keys of textAppearanceMap; get falls back to 0 for any other
                    // key.
                    val styleIndex = if (isStop) 0 else 3
                    val buttonText =
                        if (isStop) getString(R.string.lesson_podcast_start_button)
                        else getString(R.string.lesson_track_update)
                    val iconColorRes =
                        if (isStop) R.color.ds_color_green_5 else R.color.ds_color_gray_2
                    binding.includePlayerInactive.let { playerInactiveBinding ->
                        playerInactiveBinding.titleText.text = text
                        playerInactiveBinding.titleText.setTextAppearance(textAppearanceMap.get(styleIndex, 0))
                        val icon = playerInactiveBinding.icon
                        ImageViewCompat.setImageTintList(
                            icon,
                            ColorStateList.valueOf(
                                ColorLookup.getColor(
                                    icon.context,
                                    iconColorRes
                                )
                            )
                        )

                        val buttonPodcastStart = playerInactiveBinding.actionButton
                        buttonPodcastStart.text = buttonText

                        if (isStop) {
                            // STOP also calls stopPodcast and cancels the progress loop; the start
                            // button then resumes playback.
                            viewModel.stopPodcast()
                            handler.removeCallbacks(updateRunnable)
                            buttonPodcastStart.setOnClickListener {
                                viewModel.resumePodcast()
                            }
                        } else {
                            // In the ERROR state the same button prepares the podcast again
                            // instead of resuming it.
                            buttonPodcastStart.setOnClickListener {
                                viewModel.preparePodcast()
                            }
                        }
                    }
                }

                val isPlay = podcastState == PodcastState.PLAY
                val isPause = podcastState == PodcastState.PAUSE
                binding.includePlayerActive.rootView.visibility = if (isPlay || isPause) View.VISIBLE else View.GONE
                if (isPlay || isPause) {
                    binding.includePlayerActive.let { playerActiveBinding ->
                        playerActiveBinding.playPauseButton.setImageResource(if (isPlay) R.drawable.ic_36_pause else R.drawable.ic_36_play)
                        val playText = getString(
                            if (isPlay) R.string.pause_listening else R.string.start_listening
                        )
                        playerActiveBinding.playPauseButton.contentDescription = playText
                        // PLAY starts the progress loop and PAUSE cancels it, so the bar advances
                        // only while playing.
                        if (isPlay) {
                            playerActiveBinding.playPauseButton.setOnClickListener { viewModel.pausePodcast() }
                            updatePodcastProgress()
                        } else {
                            playerActiveBinding.playPauseButton.setOnClickListener { viewModel.resumePodcast() }
                            handler.removeCallbacks(updateRunnable)
                        }

                        // Duration and current time are written once per state change; while
                        // playing, updatePodcastProgress keeps rewriting the current time.
                        val time = t_2.formatMinutesSeconds(viewModel.durationTypedValue, getString(R.string.tutorial_podcast_time))

                        playerActiveBinding.durationText.text = time

                        val currentAudioTime =
                            t_2.formatMinutesSeconds(viewModel.currentPositionTypedValue, getString(R.string.tutorial_podcast_time))

                        playerActiveBinding.currentTimeText.text = currentAudioTime

                        // The secondary button stops playback, which the model is expected to
                        // report back as STOP.
                        playerActiveBinding.secondaryButton.setOnClickListener { viewModel.stopPodcast() }
                    }
                }
            }
        }
        // Shimmer is shown while lessonVO is null; content and app bar are shown only once it is
        // non-null.
        viewModel.lessonState.observe(viewLifecycleOwner) { state ->
            val lessonVo = state.lessonVO
            binding.includeShimmer().rootView.visibility = if (lessonVo == null) View.VISIBLE else View.GONE
            binding.includeShimmer().shimmerBack.setOnClickListener { reloadLesson() }
            ErrorViewBinder.bind(
                binding.error,
                state.error,
                {
                    // A disabled tag replaces the screens with the textbook screen; any other
                    // error retries loadLesson with the same id and tag. The second callback
                    // leaves through reloadLesson.
                    if (state.error is TagDisabledException) {
                        CommonUtils2.replaceScreens(
                            CommonUtils2.findConveyRouterInParents(this),
                            TextbookScreen("Lesson")
                        )
                    } else {
                        viewModel.loadLesson(screen.lessonId, screen.tag)
                    }
                },
                {
                    reloadLesson()
                }
            )
            binding.lessonContentContainer
                .visibility = if (lessonVo != null) View.VISIBLE else View.GONE
            binding.appBarLayout
                .visibility = if (lessonVo != null) View.VISIBLE else View.GONE
            if (lessonVo != null) {
                // Called on every emission that carries a lesson, not only the first.
                navigator.onContentShown()
                val isNightMode = ViewModelScopes.isDarkTheme(requireContext())
                // The dark pair is used only when the toggle is on, the theme is dark and both
                // dark colors are present. If only the first dark color is set, the light pair is
                // used.
                val gradientColors = if (viewModel.featureToggles.isLessonDarkEnabled() && isNightMode) {
                    val altStart = lessonVo.gradientColorFirstDark
                    val altEnd = lessonVo.gradientColorSecondDark
                    if (altStart != null && altEnd != null) {
                        intArrayOf(altStart.toInt(), altEnd.toInt())
                    } else {
                        intArrayOf(lessonVo.gradientColorFirst, lessonVo.gradientColorSecond)
                    }
                } else {
                    intArrayOf(lessonVo.gradientColorFirst, lessonVo.gradientColorSecond)
                }
                binding.headerLesson.let { headerLessonView ->
                    headerLessonView.background =
                        GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            gradientColors
                        )
                            .apply {
                                gradientType = GradientDrawable.RADIAL_GRADIENT
                                // On a 1080 px wide screen the radius is 1080 × 0.92 = 993.6 px.
                                gradientRadius = resources.displayMetrics.widthPixels * 0.92f
                                // The radial gradient is centered at the horizontal middle of the
                                // top edge.
                                setGradientCenter(0.5f, 0.0f)
                            }
                }
                // Same condition as isVideoAvailableForAuto below: a video URL is present and auto
                // play is on, so the video item is shown and the audio card is not.
                val isAudioAvailable = lessonVo.videoUrl.let {
                    !it.isNullOrEmpty() && viewModel.isAutoPlay
                }
                // Example: isVideo true, a podcast URL set and an empty video URL give true, so
                // the audio card is shown.
                val shouldShowAudioLayout =
                    viewModel.isVideo && !lessonVo.podcastUrl.isNullOrEmpty() && !isAudioAvailable
                binding.lessonAudioCard
                    .visibility = if (shouldShowAudioLayout) View.VISIBLE else View.GONE
                if (shouldShowAudioLayout) {
                    lessonVo.podcastUrl?.let { audioUrl ->
                        val audioPanel = binding.lessonAudioPanel
                        val model = viewModel
                        // shouldShowAudioLayout already requires isVideo, so this check holds on
                        // this path; otherwise it would throw IllegalStateException.
                        check(model.isVideo) {
                            "\u0414\u043b\u044f \u0442\u043e\u0433\u043e, \u0447\u0442\u043e \u0431\u044b \u0440\u0430\u0431\u043e\u0442\u0430\u0442\u044c \u0441 MediaPlayerController \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0442\u043e\u0433\u0433\u043b isMediaPlayerPlatformModeEnabled."
                        }
                        audioPanel.configure(
                            audioUrl,
                            model.videoPlayer,
                            title = lessonVo.title
                        )
                    }
                } else {
                    // Without the audio card, the podcast is prepared only when there is no video
                    // URL.
                    if (lessonVo.videoUrl.isNullOrEmpty()) viewModel.preparePodcast()
                }
                val videoItem = binding.itemVideo
                val isVideoAvailableForAuto =
                    !lessonVo.videoUrl.isNullOrEmpty() && viewModel.isAutoPlay

                videoItem.rootView.visibility =
                    if (isVideoAvailableForAuto) View.VISIBLE else View.GONE
                // When videoLength is set it is appended after a space in parentheses; otherwise
                // the plain video title is shown.
                val videoTitle =
                    StringBuilder(getString(R.string.video_title)).apply {
                        val videoDuration = lessonVo.videoLength
                        if (videoDuration != null) {
                            append(" ($videoDuration)")
                        }
                    }.toString()
                videoItem.videoText.text =
                    videoTitle
                // The throttled click asks the model to open the video; the result arrives as an
                // event handled further down.
                ClickListeners.setThrottledClickListener(View.OnClickListener { viewModel.openVideo() }, videoItem.videoButton)

                val toolbarOld = binding.toolbarOld
                val title = lessonVo.title
                // The old-style toolbar is set up only when the binding exposes it.
                if (toolbarOld != null) {
                    toolbarOld.toolbar.title = title
                    toolbarOld.setNavigationOnClickListener { reloadLesson() }
                }

                binding.viewLessonToolbarTitle.text =
                    title
                binding.viewLessonToolbarSubtitle.visibility =
                    if (lessonVo.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                binding.viewLessonToolbarSubtitle.text =
                    lessonVo.subtitle

                if (viewModel.featureToggles.isLessonDarkEnabled()) {
                    binding.viewLessonToolbarTitle
                        .setTextAppearance(R.style.TextAppearance_DS_Headline2)
                    binding.viewLessonToolbarSubtitle
                        .setTextAppearance(R.style.TextAppearance_DS_Footnote2_Secondary)
                } else {
                    binding.viewLessonToolbarTitle
                        .setTextAppearance(R.style.TextAppearance_DS_Headline2_Const)
                    binding.viewLessonToolbarSubtitle
                        .setTextAppearance(R.style.TextAppearance_DS_Footnote2_Const_Secondary)
                }
                // A new adapter is built on each lesson emission, tied to the view lifecycle.
                val lessonsPagerAdapter = LessonsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, lessonVo)
                binding.lessonPager.setDetachableAdapter(lessonsPagerAdapter)
                binding.lessonPager.registerOnPageChangeCallback(LessonPageChangeCallback(this, lessonVo))
                // Tabs are shown and attached only when the lesson has more than one page.
                val hasMultipleTabs = lessonVo.pages.size > 1
                binding.lessonTabLayout.visibility =
                    if (hasMultipleTabs) View.VISIBLE else View.GONE
                if (hasMultipleTabs) {
                    TabLayoutBinder.attachTabs(
                        binding.lessonTabLayout,
                        binding.lessonPager,
                        lessonsPagerAdapter,
                    )
                }
                val collapsingToolbarLayout = binding.collapsingToolbar
                val appBarToolbar = binding.toolbar
                // The collapsing title listener is attached only when both views exist in the
                // current binding.
                if (collapsingToolbarLayout != null && appBarToolbar != null) {
                    appBarToolbar.setNavigationOnClickListener { reloadLesson() }
                    binding.appBarLayout.addOnOffsetChangedListener(
                        ToolbarTitleListener(
                            collapsingToolbarLayout,
                            appBarToolbar,
                            this
                        )
                    )
                }
            }
        }

        // Browser sources open behind an alert, player sources push the video player screen, and
        // other events are ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is VideoEvent.BrowserSource -> {
                    // A video that is not a file is offered in the browser, behind an alert, instead of
                    // navigating.
                    openUrlWithAlert(
                        event.videoUrl,
                        getString(R.string.tutorial_left_alert_message)
                    )
                }

                is VideoEvent.PlayerSource -> {
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this),
                        VideoPlayerScreen(
                            event.videoUrl,
                            event.lessonName,
                            "Tutorial"
                        )
                    )
                }

                else -> {}
            }
        }
        // Loading starts only after the observers above are in place.
        viewModel.loadLesson(screen.lessonId, screen.tag)

        // Back presses go through reloadLesson, which logs and pops the router. The callback is
        // tied to the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    reloadLesson()
                }
            }
        )

        // Card shape and margins follow the same toggle as the layout choice.
        applyCardStyle(binding.itemVideo.rootView)
        applyCardStyle(binding.includeShimmer().playerShimmerItem.rootView)

        if (viewModel.featureToggles.isLessonDarkEnabled()) {
            setBackgroundAttr(
                R.attr.ds_cardPrimary,
                binding.includeShimmer().playerShimmerItem.rootView,
                binding.itemVideo.rootView
            )
        } else {
            setBackgroundAttr(
                R.attr.ds_backgroundSecondary3,
                binding.includeShimmer().playerShimmerItem.rootView
            )
            setBackgroundAttr(
                R.attr.ds_background0,
                binding.itemVideo.rootView
            )
        }
        // The video player reports completion as a fragment result. The watched event is sent only
        // when the completed flag is true, the feedback toggle is on and lessonId is non-null.
        parentFragmentManager.setFragmentResultListener(
            "VIDEO_PLAYER_MEDIA_COMPLETED_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("VIDEO_PLAYER_MEDIA_COMPLETED_STATE_VALUE")) {
                val model = viewModel
                if (model.featureToggles.isLessonFeedbackWatchedEnabled()) {
                    model.lessonId?.let { videoId ->
                        model.handleVideoWatchedEvent(videoId)
                    }
                }
            }
        }
    }

    /**
     * With the toggle on, the card gets the xxl radius, xsmall top and bottom margins and medium
     * side margins; otherwise radius and all margins are zero. The cast requires the parent to
     * supply MarginLayoutParams, and setting layoutParams again makes the change take effect.
     */
    fun applyCardStyle(targetView: CardView) {
        if (viewModel.featureToggles.isLessonDarkEnabled()) {
            targetView.radius =
                targetView.resources.getDimension(R.dimen.ds_corner_radius_xxl)
            val layoutParams =
                targetView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.let {
                it.topMargin =
                    targetView.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall)
                it.bottomMargin =
                    targetView.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall)
                it.leftMargin =
                    targetView.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
                it.rightMargin =
                    targetView.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
                targetView.layoutParams = it
            }
        } else {
            targetView.radius = 0f
            val layoutParams =
                targetView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.let {
                it.topMargin = 0
                it.bottomMargin = 0
                it.leftMargin = 0
                it.rightMargin = 0
                targetView.layoutParams = it
            }
        }
    }


    /**
     * Bar values are in milliseconds: a 3-minute track with 75 s played gives max 180000 and
     * progress 75000.
     */
    fun updatePodcastProgress() {
        val player = binding.includePlayerActive
        player.progressBar.max = viewModel.durationTypedValue.inWholeMilliseconds.toInt()
        player.progressBar.progress =
            viewModel.currentPositionTypedValue.inWholeMilliseconds.toInt()
        player.currentTimeText.text =
            t_2.formatMinutesSeconds(viewModel.currentPositionTypedValue, getString(R.string.tutorial_podcast_time))
        // Reposts itself every 50 ms until updateRunnable is removed. This happens on STOP,
        // PAUSE and when the view is destroyed.
        handler.postDelayed(updateRunnable, 50L)
    }

    /**
     * Despite the name, this logs a back click and then pops the router. lessonId from the model
     * is preferred, with the screen's lessonId as fallback.
     */
    fun reloadLesson() {
        val model = viewModel
        model.analytics.logLessonBackClick(
            viewModel.lessonId ?: screen.lessonId,
            screen.tag,
            model.getLessonTitle()
        )
        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val propertyReferences: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
        // Text appearance of the inactive player title, keyed by style index
        private val textAppearanceMap = SparseIntArray().apply {
            // Key 0 is used for the STOP title and key 3 for the ERROR title.
            append(0, R.style.TextAppearance_DS_Body1)
            append(3, R.style.TextAppearance_DS_Body1_Secondary)
        }

    }
}
