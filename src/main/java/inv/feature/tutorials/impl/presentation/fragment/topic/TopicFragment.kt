/*
 * Shows one tutorial topic, with a header image and title, a video card, a next-topic button and a
 * list of lessons, tests and banners built from the view model's topic LiveData. onViewCreated
 * drops older TopicScreen entries from the current navigation stack, wires the clicks, observes
 * the topic and error LiveData, starts loading and registers a back callback. Each topic emission
 * goes through updateTutorialDetail, which rebuilds the list; closing a banner writes a trimmed
 * topic back to the view model, and that write re-runs the same path. Back returns to the last
 * LessonScreen in the stack if there is one, and otherwise goes back one step.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.bundle.BundleCompat
import app.cells.ClickListener
import coil.load
import androidx.lifecycle.viewModelScope
import app.lesson.binding.LessonBinding as FmtTopicBinding
import app.lesson.binding.LessonContentBinding2 as FmtTopicOldBinding
import errors.bind
import feature.DependencyProvider
import inv.convey.action.ApplyState
import inv.convey.state.StackNavState
import inv.coreui.extensions.openUrlSafely
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import inv.feature.tutorials.api.presentation.navigation.TestScreen
import inv.feature.tutorials.api.presentation.navigation.TextbookScreen
import inv.feature.tutorials.api.presentation.navigation.TopicScreen
import inv.feature.tutorials.core.domain.model.TagDisabledException
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.impl.presentation.fragment.topic.cell.TopicLessonPreviewWithProgressCell
import inv.feature.tutorials.impl.presentation.fragment.topic.cell.TopicLessonShimmerCell
import inv.feature.tutorials.impl.presentation.fragment.topic.cell.TopicTestPreviewCell
import app.course.model.ContentItem
import inv.feature.tutorials.impl.presentation.fragment.topic.model.TopicVO
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import app.di.module.DiModule
import unnamed.backTo
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import unnamed.replaceScreens
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import screens.findLastScreen
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import views.setBackgroundAttr
import viewmodel.TopicViewModel

internal class TopicFragment : BaseScopeFragment(), DependencyProvider {
    override val dependencies: List<DiModule> = listOf(TutorialsFeatureImpl.instance)

    /**
     * Read from the "convey_screen" argument on first access; requireNotNull throws if it is
     * absent. LazyThreadSafetyMode.NONE skips synchronization, so only one thread may touch it.
     */
    private val screen: TopicScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", TopicScreen::class.java))
    }
    /**
     * The first access also reads screen, so the arguments must already be set.
     */
    val viewModel: TopicViewModel by viewModel { parametersOf(screen.from) }

    // The new layout is tried first, the old one is the fallback
    private val bindingLocal: ViewBinding by ViewBindingDelegate<ViewBinding> { view ->
        runCatching { FmtTopicBinding.bind(view) }.getOrNull() ?: FmtTopicOldBinding.bind(view)
    }
    /**
     * Wraps whichever binding the delegate produced, so the rest of the code uses one set of view
     * names for both layouts.
     */
    private val binding by lazy { TopicBindingAdapter { bindingLocal } }
    /**
     * Built with the fragment, so ten shimmer placeholders show until the first topic arrives and
     * replaceSections swaps them out. The click listener reacts only to lesson previews and
     * banners; any other cell is ignored.
     */
    private val cellAdapter = CellAdapter().apply {
        updateSections(List(10) { TopicLessonShimmerCell() }, true)
        clickListener = ClickListener { cell, _, _ ->
            when (cell) {
                is TopicLessonPreviewWithProgressCell -> {
                    viewModel.events.logTopicLessonClick(
                        cell.item.topicId,
                        cell.item.topicName,
                        cell.item.lessonId,
                        cell.item.title
                    )
                    findConveyRouterInParents().navigateForward(
                        LessonScreen(lessonId = cell.item.lessonId, from = "Topic")
                    )
                }

                is BannerCell -> {
                    // If the banner id is null, nothing is logged and handleBannerClick is not
                    // called, but the action link below still opens.
                    cell.model.id?.toInt()?.let { bannerId ->
                        viewModel.events.logBannerClick(
                            bannerId,
                            cell.model.title,
                            "topic"
                        )
                        // Runs on viewModelScope, so it is not cancelled when this view is torn
                        // down by the navigation.
                        viewModel.viewModelScope.launch { viewModel.handleBannerClick(bannerId) }
                    }
                    openUrlSafely(cell.model.actionLink)
                }
            }
        }
    }

    /**
     * The layout chosen here must match the binding delegate, which tries the new binding before
     * falling back to the old one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = if (viewModel.designToggle.isEnabled()) {
        inflater.inflate(R.layout.fmt_topic, container, false)
    } else {
        inflater.inflate(R.layout.fmt_topic_old, container, false)
    }

    /**
     * Logs the scroll progress kept in the view model, but only when currentTag() is non-null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val scroll = viewModel.scrollProgress
        viewModel.currentTag()?.let { tag ->
            viewModel.events.logTopicProgressExitWithScroll(scroll, tag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep only the last TopicScreen in the current stack
        findConveyRouterInParents().apply {
            // indexOfLast gives -1 when there is no TopicScreen, and then the filter keeps the
            // whole chain. Example: [Textbook, Topic A, Lesson, Topic B] gives 3 and becomes
            // [Textbook, Lesson, Topic B].
            val currentTopicScreenId = state.currentStack.chain.indexOfLast { it is TopicScreen }

            val fixedStack = state.currentStack.chain.filterIndexed { index, s ->
                !(s is TopicScreen && index != currentTopicScreenId)
            }

            // Only the current stack's entry is replaced; the other stacks are copied as they are.
            val newState = state.copy(
                stackStates = state.stackStates.toMutableMap()
                    .also { it[state.currentStackId] = StackNavState(fixedStack) }
            )
            dispatch(ApplyState(newState))

        }

        binding.appBarLayout.addOnOffsetChangedListener(ToolbarTitleOffsetListener(binding, this))

        // The logged id falls back from selectedTopicId to screen.topicId and then to 0. The URL
        // opens only when it is non-empty.
        setThrottledClickListener({
            viewModel.events.logTopicVideoClick(
                viewModel.selectedTopicId ?: screen.topicId ?: 0,
                viewModel.topic.value?.title,
            )
            viewModel.topic.value?.videoUrl?.takeIf { it.isNotEmpty() }?.let { openUrlSafely(it) }
        }, binding.itemVideo.videoButton)

        setThrottledClickListener({
            viewModel.events.logTopicNavigationClick(viewModel.topicId, screen.tag)
            // Uses the fragment's lifecycleScope, so finishTopic is cancelled if the fragment is
            // destroyed first.
            lifecycleScope.launch { viewModel.finishTopic() }
        }, binding.nextTopic)

        binding.toolbar.setNavigationOnClickListener {
            handleBack()
        }

        viewModel.topic.observe(viewLifecycleOwner, ::updateTutorialDetail)
        // On retry, a TagDisabledException replaces the screens with the textbook, and any other
        // error reloads the same topic and tag.
        viewModel.errors.observe(viewLifecycleOwner) {
            bind(
                binding.error,
                it,
                retry = {
                    if (it is TagDisabledException) {
                        findConveyRouterInParents().replaceScreens(
                            TextbookScreen(from = "Topic")
                        )
                    } else {
                        viewModel.viewModelScope.launch { viewModel.loadTopicDetails(screen.topicId, screen.tag) }
                    }
                },
                back = ::handleBack,
            )
        }
        // Cards get the xxl corner radius only in the new design, and square corners in the old
        // one.
        binding.shimmerVideo.card.setRadius(if (viewModel.designToggle.isEnabled()) this.resources.getDimension(R.dimen.ds_corner_radius_xxl) else 0f)
        binding.itemVideo.card.setRadius(if (viewModel.designToggle.isEnabled()) this.resources.getDimension(R.dimen.ds_corner_radius_xxl) else 0f)
        if (viewModel.designToggle.isEnabled()) {
            setBackgroundAttr(R.attr.ds_cardPrimary, binding.itemVideo.card, binding.shimmerVideo.card)
        } else {
            setBackgroundAttr(R.attr.ds_backgroundSecondary3, binding.shimmerVideo.card)
            setBackgroundAttr(R.attr.ds_background0, binding.itemVideo.card)
        }

        // Runs each time the view is created, so recreating the view reloads the topic; the
        // observers above are already registered to receive the result.
        viewModel.viewModelScope.launch { viewModel.loadTopicDetails(screen.topicId, screen.tag) }

        binding.lessons.adapter = cellAdapter

        binding.lessons.setOnScrollChangeListener(TopicScrollListener(this, binding.lessons))

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not pile up across recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

        viewModel.events.logTopicProgressExitClick()
    }

    private fun handleBack() {
        // Prefers the topic selected in the view model over the one the screen was opened with.
        val topicId = viewModel.selectedTopicId ?: screen.topicId
        viewModel.events.logTopicBackClick(
            topicId,
            screen.tag,
            viewModel.topic.value?.title,
        )
        val router = findConveyRouterInParents()
        // When a lesson is in the stack, the router goes back to it through backTo rather than
        // popping one screen.
        val lessonScreen = router.findLastScreen(LessonScreen::class)
        if (lessonScreen != null) {
            router.backTo(lessonScreen, true)
        } else {
            router.goBack()
        }
    }

    private fun updateTutorialDetail(model: TopicVO) {
        binding.header.apply {
            image.load(model.imageUrl)
            title.text = model.title
        }

        // Example: with a videoLength of "5 min", the text becomes the video_title string followed
        // by " (5 min)"; with a null length, only the title shows.
        binding.itemVideo.videoText.text = buildString {
            append(getString(R.string.video_title))
            model.videoLength?.let { append(" ($it)") }
        }
        // A null or empty videoUrl hides the video card, and the shimmer card is always hidden
        // once data arrives.
        binding.itemVideo.card.isVisible = model.videoUrl.orEmpty().isNotEmpty()
        binding.shimmerVideo.card.isVisible = false
        // The button shows only when buttonNext is present, and it takes its label from that same
        // object.
        binding.nextTopic.isVisible = model.buttonNext != null
        binding.nextTopic.text = model.buttonNext?.buttonName

        cellAdapter.replaceSections(
            model.contentPreviews.mapIndexed { index, it ->
                when (it) {
                    is ContentItem.Test -> {
                        // The position passed in is used to index contentPreviews again and is
                        // cast to Test, so it has to point at this test's item.
                        TopicTestPreviewCell(it) { position ->
                            val testId = (model.contentPreviews[position] as ContentItem.Test).contentId
                            viewModel.events.logTestClick(testId)
                            findConveyRouterInParents().navigateForward(
                                TestScreen(
                                    testId,
                                    from = "Topic"
                                )
                            )
                        }
                    }

                    is ContentItem.Lesson -> {
                        // The second argument is true unless the lesson is last or is followed by
                        // a banner or test. Example: [Lesson, Lesson, Test] gives true for the
                        // first lesson and false for the second.
                        TopicLessonPreviewWithProgressCell(
                            it,
                            index != model.contentPreviews.lastIndex &&
                                    model.contentPreviews.getOrNull(index + 1) !is ContentItem.Banner &&
                                    model.contentPreviews.getOrNull(index + 1) !is ContentItem.Test,
                            viewModel.designToggle.isEnabled(),
                        )
                    }

                    is ContentItem.Banner -> BannerCell(it) { bannerId, bannerValue ->
                        val topic = viewModel.topic.value ?: return@BannerCell
                        // Returns early when there is no topic value yet; otherwise the close is
                        // logged before the list is trimmed.
                        viewModel.events.logBannerCloseClick(
                            bannerId,
                            bannerValue,
                            "topic"
                        )
                        // Removes every banner whose id converts to the closed id. Other items
                        // keep their order.
                        val updatedSections = topic.contentPreviews.filterNot { content ->
                            content is ContentItem.Banner && content.id?.toInt() == bannerId
                        }
                        // Writing mutableTopic makes the topic observer call updateTutorialDetail
                        // again, which rebuilds the list without the banner.
                        viewModel.mutableTopic.value = topic.copy(contentPreviews = updatedSections)
                        viewModel.viewModelScope.launch { viewModel.sendCloseFeedback(bannerId) }
                    }
                }
            }
        )
    }
}
