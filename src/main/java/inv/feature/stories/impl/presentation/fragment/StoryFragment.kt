/*
 * Shows one story pack as a page of full-screen story views. The pack comes from the fragment
 * arguments, and the page shares a StoryPagerViewModel with its parent fragment. onViewCreated
 * branches on whether the pack is a promo pack: a promo pack is handed to PromoBannerViewModel
 * through initPromoViewModel, and its views are built only when the pager's draraLiaLiveView
 * delivers a pack with matching ids, while any other pack is built at once by fillDraraLia. Taps
 * reach a single GestureDetector, either from the story view's touch listener or from onTouch,
 * depending on the CMS check, and are passed to the parent through StoryCallbacks. The progress
 * bars follow the pager's currentStory index.
 */
package inv.feature.stories.impl.presentation.fragment

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.lifecycleScope
import cms.campaign.action.ActionHandler
import cms.campaign.action.CloseCampaignAction
import cms.campaign.action.TouchListener
import coil.imageLoader
import coil.request.ImageRequest
import unnamed.CommonUtils2
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import interaction.InteractionHandler
import inv.coreui.extensions.handleResult
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.peldeza.api.presentation.utils.applyTextStyle
import inv.feature.sbercmsservice.api.presentation.utils.AccessibilityStateChangeObserver
import inv.feature.stories.api.domain.models.StoryAction
import inv.feature.stories.api.domain.models.StoryItem
import inv.feature.stories.api.domain.models.StoryPack
import inv.feature.stories.impl.databinding.StoriesFmtStoryBinding
import inv.feature.stories.impl.di.StoriesFeatureImpl
import inv.util.result.CodeState
import inv.util.result.InvestorResult as ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.navigation.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.draralia.HideOnAnimationEndListener
import app.draralia.PromoBannerViewModel2 as PromoBannerViewModel
import ru.melrano.investor.R
import app.feature.story.StoryUpgradeFlag
import story.view.FullStoryView
import app.currency3.UiHelpers
import viewtools.setThrottledClickListener
import viewtools.viewBinding
import inv.coreui.fragment.injectUnsafe

/**
 * One page of the story pager, which also receives campaign callbacks (links, errors, actions,
 * touches) through the three interfaces it implements.
 */
class StoryFragment :
    BaseScopeFragment(R.layout.stories_fmt_story),
    InteractionHandler,
    ActionHandler,
    TouchListener {

    val binding by viewBinding(StoriesFmtStoryBinding::bind)

    /**
     * Read once, on first use, from the arguments. A missing pack becomes an Error with
     * INVALID_RESULT, which onViewCreated passes to handleResult instead of building any views.
     */
    internal val storyPackResult by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<StoryPack>(ARG_STORY_PACK)
            ?.let { ResultState.Success(CodeState.OK, it) }
            ?: ResultState.Error(CodeState.INVALID_RESULT)
    }

    /**
     * Owned by the parent fragment, so every StoryFragment under the same parent shares one pager
     * model with its state, events, widget map and tracked ids. requireParentFragment throws if
     * this fragment is not nested.
     */
    internal val pagerViewModel: StoryPagerViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    private val promoBannerViewModel: PromoBannerViewModel by viewModel()

    private val storyUpgradeFlag: StoryUpgradeFlag by injectUnsafe()

    private val useCase: inv.feature.stories.api.domain.StoryUpgradeSilentLoadingUseCase? by injectUnsafe()

    private val fragmentNavigator: FragmentNavigator by injectUnsafe()

    override val dependencies: List<StoriesFeatureImpl> = listOf(StoriesFeatureImpl)

    /**
     * Taken from parentFragment the first time a touch path needs it. The nullable cast gives null
     * when there is no parent and throws when the parent does not implement StoryCallbacks.
     */
    private var callbacks: StoryCallbacks? = null

    /**
     * Set only for promo packs; for other packs it stays null and is passed to isSilentModeEnabled
     * as null.
     */
    private var promoIds: Ids? = null

    /**
     * Cancelled whenever the pager reports loadingStartedEvent.
     */
    internal var storyJob: Job? = null

    /**
     * Width of the whole display taken from the system resources, not the width of the view; used
     * only to split taps into halves.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    private val gestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.OnGestureListener {
                // Pauses the story on each finger down. Its true result is what the touch listener
                // returns for ACTION_DOWN, which keeps the rest of the gesture coming to that
                // listener.
                override fun onDown(e: MotionEvent): Boolean {
                    callbacks?.onStoryPaused()
                    return true
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean = false

                override fun onLongPress(e: MotionEvent) {}

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean = false

                override fun onShowPress(e: MotionEvent) {}

                // left half of the screen goes back, right half goes forward
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // With a 1080-pixel display the split is at 540: a tap at x = 300 calls
                    // onPreviousStory, and a tap at x = 540 or more calls onNextStory.
                    if (e.x < screenWidth / 2) {
                        callbacks?.onPreviousStory()
                    } else {
                        callbacks?.onNextStory()
                    }
                    return true
                }
            },
        )

    /**
     * Gates the pager's automatic advance in the promo branch.
     */
    fun isNotSilentModeEnabled() = !pagerViewModel.isSilentModeEnabled(promoIds)

    override fun onQuizShown(storyId: String) {
        // The shared map is changed in place and the same instance is emitted. A story id holds a
        // single label, so a later quiz or timer call for the same id overwrites the earlier one.
        val model = pagerViewModel
        val widgetTypes = model.widgetTypes
        widgetTypes[storyId] = "\u041a\u0432\u0438\u0437"
        model.widgetTypesFlow.tryEmit(widgetTypes)
    }

    override fun onQuizAnswerClick(screenName: String, quizName: String, isRightAnswer: Boolean) {
        // Passes the arguments on in the view model's order: the answer result first, then the
        // quiz name, then the screen name.
        pagerViewModel.onQuizAnswerClick(isRightAnswer, quizName, screenName)
    }

    override fun onTimerShown(storyId: String) {
        // Same path as onQuizShown, writing the timer label into the same map under the story id.
        val model = pagerViewModel
        val widgetTypes = model.widgetTypes
        widgetTypes[storyId] = "\u0422\u0430\u0439\u043c\u0435\u0440"
        model.widgetTypesFlow.tryEmit(widgetTypes)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the progress bars below the status bar by adding its height to the margin from
        // the layout, not by replacing that margin.
        val statusBarHeight = UiHelpers.getStatusBarHeight(resources)
        (binding.progressView.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight

        // Loading leaves the page empty; only Success builds views.
        when (val result = storyPackResult) {
            is ResultState.Loading -> {}
            is ResultState.Success -> {
                result.data.run {
                    if (isPromoStory) {
                        this@StoryFragment.promoIds = ids
                        val fromPlace = requireArguments().getString(ARG_FROM_PLACE_NAME)
                        val brokerVersion = requireArguments().getString(ARG_CONTENT_BROKER_VERSION_NAME)
                        // Read before initPromoViewModel, because that method sets a gradient or
                        // preview only when no background has been shown yet.
                        val isBackgroundShown = pagerViewModel.isBackgroundShown()
                        promoBannerViewModel.gradientColor.observe(viewLifecycleOwner, InitPromoStory4(this@StoryFragment))
                        promoBannerViewModel.previewImage.observe(viewLifecycleOwner, InitPromoStory5(this@StoryFragment))
                        initPromoViewModel(
                            this,
                            fromPlace,
                            brokerVersion,
                            isBackgroundShown,
                        )

                        // For promo packs the stories are filled from pagerViewModel.draraLia,
                        // not from the argument directly.
                        pagerViewModel.state.observe(viewLifecycleOwner) { isShown ->
                            binding.storyViewStory.isVisible = isShown
                        }
                        // The packs that the server gave are those whose feedback the pager sends (isTracked).
                        pagerViewModel.draraLiaLiveView.observe(viewLifecycleOwner) { result ->
                            result?.getData()?.mapNotNull { it.ids }?.filterNot { it in pagerViewModel.trackedIds }?.let { pagerViewModel.trackedIds.addAll(it) }
                        }
                        // Second observer on the same LiveData. It picks the delivered pack whose
                        // ids equal this page's ids and clears the old views before refilling, so
                        // each delivery rebuilds the page instead of appending to it. When no pack
                        // matches, the current views stay.
                        pagerViewModel.draraLiaLiveView.observe(viewLifecycleOwner) { result -> result?.getData()?.firstOrNull { it.ids == ids }?.let { storyPack ->
                            binding.storyViewStory.removeAllViews()
                            fillDraraLia(storyPack)
                        } }
                        // Each pager event advances to the next story, except when silent mode is
                        // on for this pack's ids.
                        pagerViewModel.event.observe(viewLifecycleOwner) {
                            if (isNotSilentModeEnabled()) {
                                callbacks?.onNextStory()
                            }
                        }
                        // Exactly one of the two purchase buttons can show: the other is set GONE
                        // for good, and the chosen one follows the count (above zero) or the title
                        // (non-empty).
                        if (storyUpgradeFlag.isUpgradeEnabled) {
                            binding.ivPurchaseButton.visibility = View.GONE
                            promoBannerViewModel.count.observe(viewLifecycleOwner) { count ->
                                binding.btnTryFree.isVisible = count > 0
                            }
                        } else {
                            binding.btnTryFree.visibility = View.GONE
                            promoBannerViewModel.title.observe(viewLifecycleOwner) { title ->
                                binding.ivPurchaseButton.isVisible = !title.isNullOrEmpty()
                            }
                        }
                        binding.ivClose.setThrottledClickListener {
                            // Finishes with false; only handleAction passes true, and only for
                            // CloseCampaignAction.
                            pagerViewModel.finish(false)
                        }
                        // The checkbox state is driven by the view model, so the click below only
                        // reports and does not decide the shown state.
                        promoBannerViewModel.visible.observe(viewLifecycleOwner) { isChecked ->
                            binding.fillCheckbox.isChecked = isChecked
                        }
                        binding.fillCheckbox.setThrottledClickListener {
                            // Pauses first, then sends the pack's promo id and the item position
                            // as they are at click time.
                            callbacks?.onStoryPaused()
                            LikeStoryReference(promoBannerViewModel)(pagerViewModel.promoId, pagerViewModel.storyState.storyItemPosition)
                        }

                        promoBannerViewModel.expanded.observe(viewLifecycleOwner) { isChecked ->
                            binding.dislikeCheckbox.isChecked = isChecked
                        }
                        binding.dislikeCheckbox.setThrottledClickListener {
                            // Same order as the like click: pause, then report the dislike with
                            // the current promo id and item position.
                            callbacks?.onStoryPaused()
                            DislikeStoryReference(promoBannerViewModel)(pagerViewModel.promoId, pagerViewModel.storyState.storyItemPosition)
                        }

                        // When the CMS check is false, touches are taken straight from the story
                        // view. When it is true, they arrive through onTouch instead, which
                        // resolves the callbacks and feeds the same detector.
                        if (promoBannerViewModel.newsInteractor.isMpSi2StoriesCms().not()) {
                            if (callbacks == null) {
                                callbacks = parentFragment as StoryCallbacks?
                            }

                            binding.storyViewStory.setOnTouchListener { _, event ->
                                if (event.action == MotionEvent.ACTION_UP) {
                                    // ACTION_UP is reported before the detector sees it, so the
                                    // parent learns of the release even when the detector reports
                                    // no tap.
                                    callbacks?.onTouchReleased()
                                }
                                gestureDetector.onTouchEvent(event)
                            }
                        }
                    } else {
                        // Non-promo packs are built immediately from the argument itself.
                        fillDraraLia(storyPackContent = this)

                        if (callbacks == null) {
                            callbacks = parentFragment as StoryCallbacks?
                        }

                        binding.storyViewStory.setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_UP) {
                                callbacks?.onTouchReleased()
                            }
                            gestureDetector.onTouchEvent(event)
                        }
                    }
                }
            }
            is ResultState.Error -> result.handleResult()
        }

        // Runs only while the view exists. collectLatest drops an unfinished update when a newer
        // index arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            pagerViewModel.currentStory.collectLatest { index ->
                setStoryProgress(index)
            }
        }

        binding.celebratingQuiz.setAnimation(R.raw.stories_quiz_right_answer_animation)
        val hideListener = HideOnAnimationEndListener(this)

        viewLifecycleOwner.lifecycleScope.launch { initQuizAnimation1(this@StoryFragment, hideListener) }

        // The next and previous buttons follow the system's accessibility state while the view is started.
        val accessibilityToggle = AccessibilityToggleHandler(this)
        // The starting state comes from the AccessibilityManager. A missing manager counts as
        // disabled.
        accessibilityToggle(ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java)?.isEnabled == true)
        viewLifecycleOwner.lifecycle.addObserver(AccessibilityStateChangeObserver(requireContext(), accessibilityToggle))

        pagerViewModel.loadingStartedEvent.observe(viewLifecycleOwner) {
            storyJob?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every animator listener on the quiz animation view.
        binding.celebratingQuiz.removeAllAnimatorListeners()
    }

    // A campaign's links open as the story's own do; its errors show on the page; screens open
    // only through handleAction, as on the other story pages.
    override fun openUrl(url: String) = (this as Fragment).openUrl(url)

    override fun openScreen(feature: String, screen: String, reset: Boolean) {}

    /**
     * When the view is already gone, the message is dropped.
     */
    override fun showError(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    override fun onTouch(event: MotionEvent) {
        // Active only under the CMS check; otherwise the touch listener set in onViewCreated
        // handles touches, so each touch reaches the detector by one path only.
        if (promoBannerViewModel.newsInteractor.isMpSi2StoriesCms()) {
            if (callbacks == null) {
                callbacks = parentFragment as StoryCallbacks?
            }

            if (event.action == MotionEvent.ACTION_UP) {
                callbacks?.onTouchReleased()
            }

            gestureDetector.onTouchEvent(event)
        }
    }

    override fun handleAction(
        action: UiHelpers,
        redirectUrl: String,
    ) {
        // Does nothing when the CMS check is false. Otherwise it opens the screen for the action
        // and then finishes the pager, passing true only for CloseCampaignAction.
        if (promoBannerViewModel.newsInteractor.isMpSi2StoriesCms()) {
            fragmentNavigator.openScreen(this, action)

            if (action is CloseCampaignAction) {
                pagerViewModel.finish(true)
            } else {
                pagerViewModel.finish(false)
            }
        }
    }

    private fun fillDraraLia(storyPackContent: StoryPack) {
        // Builds one FullStoryView per item, in order, and appends it to storyViewStory. Nothing
        // is cleared here; the promo observer clears the views before calling this method.
        storyPackContent.stories.forEach { storyItem ->
            val storyView = FullStoryView(requireContext())
            val textColorBlack =
                storyPackContent.isTextBlack

            fillStoryView(
                storyView = storyView,
                storyContent = storyItem,
                textColorBlack = textColorBlack,
            ) { url ->
                pagerViewModel.finish(false)
                openUrl(url)
            }

            // Sets the bar count to the number of stories on each pass; the value is the same
            // every time.
            binding.progressView.setBarCount(storyPackContent.stories.size)
            binding.storyViewStory.addView(storyView)
        }

        val storyAction = storyPackContent.storyAction

        val onAutoLoadClickListener =
            View.OnClickListener {
                pagerViewModel.onStoryActionClick(storyAction)
            }

        // NONE maps to NON_EXISTENT_INT, which is never used as text because the block below runs
        // only for other actions.
        val textRes =
            when (storyAction) {
                StoryAction.BONDS -> R.string.story_bond
                StoryAction.BLUE_CHIPS -> R.string.story_blue_chips
                StoryAction.BPIF -> R.string.story_bpif
                StoryAction.STOCKS -> R.string.story_stocks
                StoryAction.HOT_COUPONS -> R.string.story_hot_coupons
                StoryAction.IOS -> R.string.story_ios
                StoryAction.IIS_OPEN -> R.string.story_iis
                StoryAction.MARKET -> R.string.story_market
                StoryAction.CURRENCIES -> R.string.story_currencies
                StoryAction.NONE -> NON_EXISTENT_INT
            }

        if (storyAction != StoryAction.NONE) {
            // The pack-level action button goes only on the last story view. It replaces any text
            // and listener that fillStoryView gave that view's button from its own item.
            val lastStoryView =
                binding.storyViewStory.let { storyViewStory ->

                    storyViewStory.getChildAt(
                        storyViewStory.childCount - 1,
                    ) as FullStoryView
                }

            with(lastStoryView.binding.secondView as Button) {
                visibility = View.VISIBLE
                setThrottledClickListener(onAutoLoadClickListener::onClick)
                setText(textRes)
            }
        }
    }

    /**
     * With 5 bars and index 2, bars 0 and 1 are set to full and bars 2, 3 and 4 are reset to 0.
     * The bars before the current story therefore read as watched, and the current story and later
     * ones restart from empty.
     */
    fun setStoryProgress(index: Int) {
        with(binding.progressView) {
            repeat(index) {
                setProgressMax(it)
            }

            repeat(childCount - index) {
                setBarProgress(
                    index + it,
                    0,
                )
            }
        }
    }

    companion object {
        /**
         * Argument keys, read back by storyPackResult and by the promo branch of onViewCreated.
         */
        const val ARG_STORY_PACK = "ARG_STORY_PACK"
        const val ARG_FROM_PLACE_NAME = "ARG_FROM_PLACE_NAME"
        const val ARG_CONTENT_BROKER_VERSION_NAME = "ARG_CONTENT_BROKER_VERSION_NAME"

        private const val NON_EXISTENT_INT = -1
        /**
         * Parsed as the fallback background in initPromoViewModel when the pack has no background
         * colour and the new preview is on.
         */
        private const val DEFAULT_COLOR = "#7D868CFF"

        @JvmStatic
        fun setButtonClick(
            button: ImageButton,
            listener: () -> Unit,
            isBlack: Boolean,
        ) {
            // The button is visible and clickable only when isBlack is true. Otherwise it is
            // hidden and its listener is cleared, so a reused button keeps no earlier action.
            button.setVisibility(if (isBlack) View.VISIBLE else View.GONE)
            if (isBlack) {
                button.setOnClickListener { listener() }
            } else {
                button.setOnClickListener(null)
            }
        }
    }

    /**
     * Implemented by the parent fragment and resolved lazily into callbacks.
     */
    interface StoryCallbacks {
        fun onStoryPaused()

        fun onNextStory()

        fun onPreviousStory()

        fun onTouchReleased()
    }

    private fun fillStoryView(
        storyView: FullStoryView,
        storyContent: StoryItem,
        textColorBlack: Boolean,
        onAutoLoadListener: (String) -> Unit,
    ) {
        // The item's background colour, or black when it does not parse. It serves as the
        // placeholder, error and fallback of the image request, so the page shows this solid
        // colour while loading, on failure or when there is no image id.
        val gradient =
            ColorDrawable(CommonUtils2.parseHexColor(storyContent.backgroundColor)
                ?: ContextCompat.getColor(
                    storyView.context,
                    R.color.ds_color_black,
                ))

        val imageView = storyView.binding.thirdView as ImageView

        val imageLoader = imageView.context.imageLoader

        val request =
            with(ImageRequest.Builder(imageView.context)) {
                data(storyContent.imageId)
                target(imageView)
                placeholder(gradient)
                error(gradient)
                fallback(gradient)
                build()
            }

        // Loads asynchronously into the image view; the page is built without waiting for the
        // result.
        imageLoader.enqueue(request)

        with(storyView) {
            val textColor =
                ContextCompat.getColor(
                    context,
                    if (textColorBlack) {
                        R.color.ds_color_black
                    } else {
                        R.color.ds_color_white
                    },
                )

            // An empty item shows the error title and description instead of its own texts.
            val title =
                if (storyContent.isEmpty()) context.getString(R.string.error_story_title) else storyContent.title
            val text =
                if (storyContent.isEmpty()) {
                    context.getString(R.string.error_story_description)
                } else {
                    storyContent.text
                }

            (binding.fifthView as TextView).applyTextStyle(title, storyContent.titleStyle, textColor)
            (binding.fourthView as TextView).applyTextStyle(text, storyContent.textStyle, textColor)
            (binding.fourthView.layoutParams as ConstraintLayout.LayoutParams)
                .bottomMargin = resources.getDimensionPixelSize(R.dimen.ds_margin_xxmedium_large) + navigationBarHeight

            // Adds the navigation bar height to the button's existing bottom margin; setMargins
            // also sets the left, top and right margins to zero.
            binding.apply {
                (secondView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    secondView.marginBottom + navigationBarHeight,
                )
            }

            val button = storyContent.button
            // Without a button in the item, the view is left as the layout has it. The colours are
            // optional and keep the layout's values when absent, and without an actionLink no
            // click listener is set.
            if (button != null) {
                (binding.secondView as Button).apply {
                    visibility = View.VISIBLE
                    this.text = button.text

                    button.backgroundColor?.let {
                        backgroundTintList = ColorStateList.valueOf(it)
                    }

                    button.textColor?.let {
                        setTextColor(it)
                    }

                    button.actionLink?.let { link ->
                        setThrottledClickListener { onAutoLoadListener(link) }
                    }
                }
            }
        }
    }

    /**
     * Loads the promo model with this pack's query, ids and preview before the page is built.
     */
    private fun initPromoViewModel(
        calsaNor: StoryPack,
        fromPlace: String?,
        contentBrokerVersion: String?,
        isBackgroundShown: Boolean,
    ) = with(promoBannerViewModel) {
        // A missing place name becomes an empty query.
        this.query = fromPlace ?: ""

        val storyIds = calsaNor.ids
        // Assigned even when null, which clears ids left from an earlier pack. Only non-null ids
        // reach the banner holder and the duration tracking.
        ids = storyIds
        if (storyIds != null) {
            pagerViewModel.bannerIdsHolder.ids = storyIds
            // The page's like and dislike are told for this pack, as the pager's own feedback is
            // (its selectPack): each FeedbackEvents drops its events until it has the ids.
            storiesInteractor.trackDuration(storyIds.campaignId.toLong(), storyIds.creativeId.toLong())
        }

        // A gradient or preview is set only when no background has been shown yet. The new preview
        // uses the pack's colour or the default; the old one uses the pack's preview image.
        if (!isBackgroundShown) {
            if (newsInteractor.isNewPreview()) {
                gradientColor.setValue(
                    calsaNor.backgroundColor
                        ?: CommonUtils2.parseHexColor(DEFAULT_COLOR),
                )
            } else {
                previewImage.setValue(calsaNor.previewImage)
            }
        }
    }
}
