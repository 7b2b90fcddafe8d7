/*
 * Shows one help story full-screen as a flipper of slide views with a segmented progress bar, and
 * switches the window to transparent edge-to-edge mode while the fragment is visible. onCreate
 * asks the view model to load stories and captures the window's flags, bar colors, bar appearance
 * and insets; the decor-view attach listener and onStart apply immersive mode, and onStop restores
 * the captured values. When the stories flow emits success, one HelpStoryView is built per slide
 * of the story at storyPosition, touch handling is attached and the view model's progress updates
 * start. Each value from progressData goes to resumeStory, which calls showStory once a bar
 * reaches PROGRESS_FULL, and syncProgressBars keeps earlier bars full and later bars empty.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.help.impl.presentation

import help.analytics.HelpAnalytics
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.WindowManager
import androidx.core.os.BundleCompat
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.module.DependencyProvider
import help.flags.HelpFeatureFlags
import app.help.HelpConfigData
import coil.Coil
import coil.request.ImageRequest
import inv.coreui.extensions.openInBrowserSafely
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.help.impl.databinding.HelpStoryFragmentBinding
import inv.feature.help.impl.di.HelpFeatureImpl
import inv.feature.help.impl.presentation.cell.StoryScreenCell
import inv.feature.help.impl.presentation.delegate.HelpStoryViewModel
import inv.feature.help.impl.presentation.navigation.HelpStoryScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.format3.PathResolver
import ru.melrano.investor.R
import app.help.presentation.HelpStoryGestureListener
import app.help.presentation.ImageLoadTarget
import app.help.presentation.StoryTouchListener
import app.clicks2.ViewBindingDelegate
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

/**
 * Фрагмент полноэкранного просмотра историй-презентаций.
 *
 * Отображает последовательность слайдов с изображениями и автоматическим переключением
 * по таймеру. Управление прогрессом — через [HelpStoryViewModel].
 *
 * @property storyPosition позиция текущей истории в списке
 * @property storyCount общее количество слайдов
 * @property screenWidth ширина экрана в пикселях
 */
internal class HelpStoryFragment : BaseScopeFragment(R.layout.help_story_fragment), DependencyProvider {

    override val dependencies = listOf(HelpFeatureImpl)
    val binding by ViewBindingDelegate(HelpStoryFragmentBinding::bind)
    /**
     * Resolved through Koin against this fragment's own viewModelStore and scope;
     * LazyThreadSafetyMode.NONE assumes it is only touched on the main thread.
     */
    val viewModel: HelpStoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            HelpStoryViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    /**
     * Read from the arguments under "convey_screen"; requireArguments throws when there are no
     * arguments, and requireNotNull throws when that key holds no HelpStoryScreen.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", HelpStoryScreen::class.java)
        ) as HelpStoryScreen
    }
    /**
     * These dependencies are looked up lazily from the fragment's Koin scope, so they are first
     * read during story loading or clicks, not at construction.
     */
    private val redesignConfig: HelpFeatureFlags by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(HelpFeatureFlags::class, null, null)
    }
    private val translator: PathResolver by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(PathResolver::class, null, null)
    }
    private val analytics: HelpAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(HelpAnalytics::class, null, null)
    }
    /**
     * Index into the loaded story list; onViewCreated takes it from saved state first and
     * otherwise from the screen arguments.
     */
    private var storyPosition = 0
    /**
     * Slide count of the shown story, set when stories load; while it is 0, storyCount - 1 is -1,
     * so no displayed child counts as the last slide.
     */
    private var storyCount = 0
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    var isGestureActive = false
    /**
     * Window appearance captured by captureWindowState so onStop can put it back; these defaults
     * are what gets restored if capture never ran.
     */
    private var savedStatusBarColor = Color.TRANSPARENT
    private var savedNavigationBarColor = Color.TRANSPARENT
    private var savedStatusBarLight = true
    private var savedNavigationBarLight = true
    /**
     * Captured together with the window state and passed to every slide as top and bottom content
     * padding.
     */
    private var topInset = 0
    private var bottomInset = 0
    private var savedWindowFlags = 0

    /**
     * Root insets and the insets controller can be missing before the decor view is in a window,
     * so state is captured and immersive mode applied on attachment.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            captureWindowState()
            applyImmersiveMode()
        }
        override fun onViewDetachedFromWindow(v: View) {}
    }

    private val touchHolder = CellAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so loading is not restarted each time the view
        // is recreated.
        viewModel.loadStories()
        requireActivity().window.decorView.addOnAttachStateChangeListener(attachStateListener)
        // The attach callback fires only on a later attachment, so state is also captured here for
        // a decor view that is already attached.
        captureWindowState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.decorView.removeOnAttachStateChangeListener(attachStateListener)
        // Cancels the progress ticker so it stops driving bars of a destroyed view.
        viewModel.progressJob?.cancel()
        viewModel.progressJob = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onViewCreated to reopen the same story after recreation.
        outState.putInt(TAG_STORY_POSITION_KEY, storyPosition)
    }

    override fun onStart() {
        super.onStart()
        // If the decor view is not attached yet, attachStateListener applies immersive mode later
        // instead.
        if (requireActivity().window.decorView.isAttachedToWindow) {
            applyImmersiveMode()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stores the displayed slide in the view model before the window is restored.
        viewModel.storyIndex = binding.storyFlipper.displayedChild
        val wnd = requireActivity().window
        wnd.attributes.flags = savedWindowFlags
        wnd.statusBarColor = savedStatusBarColor
        wnd.navigationBarColor = savedNavigationBarColor
        // setFlags with value 0 and this mask clears FLAG_LAYOUT_NO_LIMITS, which
        // applyImmersiveMode sets below API R.
        wnd.setFlags(
            0,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )
        ViewCompat.getWindowInsetsController(wnd.decorView)?.isAppearanceLightStatusBars = savedStatusBarLight
        ViewCompat.getWindowInsetsController(wnd.decorView)?.let {
            it.isAppearanceLightNavigationBars = savedNavigationBarLight
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wnd.isNavigationBarContrastEnforced = true
        }
        // Reverses setDecorFitsSystemWindows(false) from applyImmersiveMode.
        WindowCompat.setDecorFitsSystemWindows(wnd, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        touchHolder.clickListener = StoryCellClickHandler
        // A present bundle without the key yields 0; a null bundle falls back to the argument.
        storyPosition = savedInstanceState?.getInt(TAG_STORY_POSITION_KEY) ?: screenData.storyPosition
        // Moves the flipper to whatever slide index the view model publishes.
        viewModel.storyIndexData.observe(viewLifecycleOwner) { storyIndex ->
            binding.storyFlipper.displayedChild = storyIndex
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stories.collect { result ->
                if (result.isSuccess) {
                    // storyPosition must be a valid index into this list.
                    val list = result.value as List<*>
                    val story = list[storyPosition] as HelpConfigData.HelpStory
                    val imageStoryUrl = story.imageStory
                    val storySlides = story.sliders
                    storyCount = storySlides.size
                    storySlides.forEach { slide ->
                        val view = HelpStoryView(requireContext()).apply {
                            setIsReDesignHelp(redesignConfig.isReDesignHelp)
                            setTitleText(slide.slideStoryHeaderText)
                            setSubtitleText(slide.slideStoryMainText)
                            // First story (position 0) uses help_stories_1 as placeholder; every
                            // other position uses help_stories_2.
                            val placeholder = if (storyPosition == 0) {
                                R.drawable.help_stories_1
                            } else {
                                R.drawable.help_stories_2
                            }
                            val imageUrl = translator.resolve(imageStoryUrl)
                            val imageView = this.binding.backgroundImage
                            val requestBuilder = ImageRequest.Builder(imageView.context)
                            // A blank URL gives Coil null data instead of the resolved path, so
                            // nothing is fetched and the target handles the outcome with the
                            // placeholder it was given.
                            requestBuilder.data(if (imageStoryUrl.isBlank()) null else imageUrl)
                            requestBuilder.target(ImageLoadTarget(imageView, placeholder, imageView))
                            val request = requestBuilder.build()
                            Coil.imageLoader(request.context).enqueue(request)

                            // The action button appears only for slides with a non-empty URL.
                            val actionBtnVisible = slide.actionButtonUrl.isNotEmpty()
                            setActionButtonVisibility(actionBtnVisible)
                            setActionButtonOnClickListener {
                                analytics.onStoryActionClick()
                                requireContext().openInBrowserSafely(slide.actionButtonUrl)
                            }

                            setContentPaddings(Rect(0, topInset, 0, bottomInset))

                            setExitButtonVisibility(true)
                            // Stops the ticker before going back so no further progress reaches
                            // resumeStory.
                            setExitButtonOnclickListener {
                                viewModel.progressJob?.cancel()
                                viewModel.progressJob = null
                                requireActivity().onBackPressed()
                            }
                        }
                        binding.storyFlipper.addView(view)
                    }
                    // Both listeners get the fragment, so gestures can call its story navigation
                    // methods.
                    val tapGestureDetector = GestureDetector(context, HelpStoryGestureListener(this@HelpStoryFragment))
                    binding.storyFlipper.setOnTouchListener(StoryTouchListener(this@HelpStoryFragment, tapGestureDetector))
                    // Restarts timing from zero; resumeStory(0) then empties all bars from the
                    // displayed child onward.
                    viewModel.progress = 0L
                    viewModel.progressEnabled = true
                    resumeStory(0)
                    viewModel.updatingProgress()
                    binding.progress.setBarCount(storyCount)
                }
            }
        }
        binding.storyFlipper.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
        // Every progress tick is forwarded to resumeStory.
        viewModel.progressData.observe(viewLifecycleOwner) { progress ->
            resumeStory(progress)
        }
    }

    /**
     * Показывает историю с заданным индексом.
     *
     * Если это последняя история, прогресс-бар полностью заполняется.
     * Иначе переключает flipper на следующий слайд, синхронизирует прогресс-бары и перезапускает таймер.
     *
     * @param index индекс текущего слайда
     */
    internal fun showStory(index: Int) {
        // Example with 3 slides: index 2 fills bar 2 and stops the ticker, leaving the flipper on
        // the last slide.
        if (index == storyCount - 1) {
            binding.progress.setBarProgress(index, PROGRESS_FULL)
            viewModel.progressJob?.cancel()
            viewModel.progressJob = null
        } else {
            // Example with 3 slides, index 0: the flipper shows child 1, bar 0 becomes full, bars
            // 1 and 2 drop to 0 and timing restarts.
            binding.storyFlipper.showNext()
            syncProgressBars(index + 1)
            viewModel.progress = 0L
            viewModel.progressEnabled = true
            viewModel.updatingProgress()
            resumeStory(0)
        }
    }

    /**
     * Обновляет прогресс текущего слайда.
     *
     * Если прогресс полный и слайд не последний, переходит к следующему.
     * Иначе синхронизирует прогресс-бары.
     *
     * @param index значение прогресса (0..PROGRESS_FULL)
     */
    internal fun resumeStory(index: Int) {
        val storyIndex = binding.storyFlipper.displayedChild
        // Example with 3 slides: a full tick on child 1 calls showStory(1) and moves to child 2;
        // on child 2 the full value is only drawn.
        if (index == PROGRESS_FULL && storyIndex != storyCount -1) {
            showStory(storyIndex)
            return
        }
        syncProgressBars(storyIndex)
        binding.progress.setBarProgress(storyIndex, index)
    }

    internal fun syncProgressBars(index: Int) {
        val bar = binding.progress
        // Half-open ranges: bars below index are full, bars from index up to storyCount - 1 are
        // reset to 0.
        for (i in 0..< index) {
            bar.setBarProgress(i, PROGRESS_FULL)
        }
        for (i in index..< storyCount) {
            bar.setBarProgress(i, 0)
        }
    }

    /**
     * Сохраняет текущее состояние окна: флаги, цвета системных панелей, их светлое оформление и отступы.
     */
    private fun captureWindowState() {
        val wnd = requireActivity().window
        savedWindowFlags = wnd.attributes.flags
        savedStatusBarColor = wnd.statusBarColor
        savedNavigationBarColor = wnd.navigationBarColor
        ViewCompat.getWindowInsetsController(wnd.decorView)?.let {
            savedStatusBarLight = it.isAppearanceLightStatusBars
        }
        ViewCompat.getWindowInsetsController(wnd.decorView)?.let {
            savedNavigationBarLight = it.isAppearanceLightNavigationBars
        }
        // Insets are read by type masks 1 and 2; missing root insets leave 0.
        topInset = ViewCompat.getRootWindowInsets(wnd.decorView)?.getInsets(1)?.top ?: 0
        bottomInset = ViewCompat.getRootWindowInsets(wnd.decorView)?.getInsets(2)?.bottom ?: 0
    }

    /**
     * Делает системные панели прозрачными и выводит контент на весь экран.
     */
    private fun applyImmersiveMode() {
        requireActivity().window.navigationBarColor = Color.TRANSPARENT
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        ViewCompat.getWindowInsetsController(requireActivity().window.decorView)?.isAppearanceLightStatusBars = false
        ViewCompat.getWindowInsetsController(requireActivity().window.decorView)?.let {
            it.isAppearanceLightNavigationBars = false
        }
        // Lets content draw behind the now-transparent system bars.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireActivity().window.isNavigationBarContrastEnforced = false
        }
        // Below API R, FLAG_LAYOUT_NO_LIMITS is also set so the layout may extend past the screen
        // decorations.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            )
        }
    }

    private companion object {

        const val TAG_STORY_POSITION_KEY = "STORY_POS_KEY"
        /**
         * Bar value at which a slide counts as complete; resumeStory advances only on exactly this
         * value.
         */
        const val PROGRESS_FULL = 6000
    }

    /**
     * Set as touchHolder's click listener; a StoryScreenCell is matched, and no action runs for it
     * or any other item.
     */
    private object StoryCellClickHandler : ItemClickListener {

        override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
            when (item) {
                is StoryScreenCell -> { }
            }
        }
    }
}
