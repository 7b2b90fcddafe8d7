/*
 * Shows a textbook screen as a list of cells built from view-model state, with shimmer
 * placeholders while loading and an error view on failure. onViewCreated logs a shown event, wires
 * the insets, scroll and toolbar handlers, subscribes to the completions, errors and state
 * streams, and then asks the view model to load topics. Each state emission first loads rounded
 * topic icons on IO, copies the topic previews with the resulting drawables, and only then passes
 * the content to updateUI, which maps items to cells for the adapter. The error view's back action
 * and the system back button both go through removeTextbookFromBackStack.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.core.os.BundleCompat as BundleParcels
import app.cells.BindableItem
import app.cells.ItemClickListener as ClickListener
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import errors.bind
import app.currency3.UiHelpers.Companion.createList
import inv.coreui.extensions.openUrlSafely
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.sbercmsservice.impl.presentation.story.SwitchClickListener
import inv.feature.tutorials.api.presentation.navigation.TextbookScreen
import inv.feature.tutorials.api.presentation.navigation.TopicScreen
import inv.feature.tutorials.core.presentation.cell.BannerCell
import app.lesson.binding.TextbookBinding
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.impl.presentation.fragment.textbook.cell.TextbookSectionHeaderCell
import inv.feature.tutorials.impl.presentation.fragment.textbook.cell.TextbookShimmerCell
import inv.feature.tutorials.impl.presentation.fragment.textbook.cell.TextbookTitleCell
import inv.feature.tutorials.impl.presentation.fragment.textbook.cell.TextbookTopicPreviewCell
import inv.feature.tutorials.impl.presentation.fragment.textbook.cell.TextbookTotalProgressCell
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.reflect.KProperty
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import navigation.replaceRootScreens
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.dependency.DependencyProvider
import app.feature.FormatSettings
import app.textbook.insets.TextbookInsetsListener
import app.textbook.insets.TextbookScrollListener
import app.textbook.insets.TextbookViewModel
import textbookmodel.CoursePreview
import textbookstate.TextbookViewState
import utils.ViewContentType
import app.clicks2.ViewBindingDelegate

class TextbookFragment :
    BaseScopeFragment(R.layout.fmt_textbook),
    FormatSettings,
    DependencyProvider {

    /**
     * Number formatting settings for this screen: grouping is off, and the other four settings
     * return null.
     */
    override fun getShowCurrency(): Boolean? = null

    override fun isGroupingUsed(): Boolean = false

    override fun getTrimZeros(): Boolean? = null

    override fun getDecimalDigits(): Int? = null

    override fun getMaxDigits(): Int? = null

    /**
     * The list holds a single entry, the shared TutorialsFeatureImpl instance.
     */
    override val dependencies: List<TutorialsFeatureImpl> = listOf(TutorialsFeatureImpl.instance)
    /**
     * Read once from the arguments under the BUNDLE key; requireNotNull throws if no
     * TextbookScreen was stored there, and the NONE mode skips locking on first access.
     */
    private val screenData: TextbookScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleParcels.getParcelable(requireArguments(), BUNDLE, TextbookScreen::class.java))
    }

    /**
     * The view model's parameters come from createList(screenData.from), so first touching
     * viewModel also reads the fragment arguments.
     */
    val viewModel: TextbookViewModel by viewModel { createList(screenData.from) }

    internal val binding by ViewBindingDelegate(TextbookBinding::bind)

    /**
     * Created once per fragment instance and attached to the list again in each onViewCreated;
     * clicks on cells other than topic previews and banners do nothing.
     */
    private val adapter: CellAdapter = CellAdapter().apply {
        clickListener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, source: Any?) {
                when (item) {
                    is TextbookTopicPreviewCell -> {
                        // The id goes through the same toInt conversion for the log and for the
                        // TopicScreen, so both always carry the same value.
                        with(item.item) { viewModel.interactor.logTopicClick(title, id.toInt(), isCompleted, isStarted) }
                        findConveyRouterInParents().navigateForward(TopicScreen(item.item.id.toInt(), from = "Textbook"))
                    }
                    is BannerCell -> {
                        val id = item.model.id
                        val title = item.model.title
                        // A banner with an id logs a generic banner click under "main" plus the
                        // view model's dictionary-banner analytics; one without an id logs only
                        // the dictionary banner click, and either way its action link is opened.
                        if (id != null) {
                            viewModel.interactor.logBannerClick(id, title, "main")
                            viewModel.handleAnalyticsDictionaryBannerClick(id)
                        } else {
                            viewModel.interactor.logDictionaryBannerClick()
                        }
                        openUrlSafely(item.model.actionLink)
                    }
                }
            }
        }
    }

    /**
     * Single entry point for the loading, content and error states; the error view is rebound on
     * every call, so a call without an error passes null to bind, its retry reloads topics and its
     * back action collapses the stack.
     */
    private fun updateUI(
        isLoading: Boolean,
        content: TextbookViewState? = null,
        error: Throwable? = null
    ) {
        bind(
            binding.error,
            error,
            { viewModel.loadTopics() },
            back = ::removeTextbookFromBackStack
        )
        // The background image shows only with content on a non-compact layout, so loading and
        // error calls hide it.
        val isCompact = ViewContentType.isCompact(requireContext())
        binding.tutorialImageBackground.isVisible = content != null && !isCompact
        // Loading shows nine shimmer cells; otherwise a non-null content title replaces the
        // toolbar title and each item maps to its cell, while an error call leaves cells null so
        // the adapter keeps what it already shows.
        val cells = if (isLoading) {
            List(9) { TextbookShimmerCell() }
        } else {
            content?.title?.let { (binding.toolbar.secondaryView as Toolbar).title = it }
            content?.items?.map { t ->
                when (t) {
                    is CoursePreview.SectionHeader -> TextbookSectionHeaderCell(t)
                    is CoursePreview.TopicPreview -> TextbookTopicPreviewCell(t)
                    is CoursePreview.Title -> TextbookTitleCell()
                    is CoursePreview.TotalProgress -> TextbookTotalProgressCell(t)
                    is CoursePreview.Banner -> BannerCell(t, viewModel::handleCloseBanner)
                }
            }
        }
        cells?.let { adapter.updateSections(it, true) }
    }

    // Убирает из стека экраны после первого TextbookScreen до последнего включительно и уходит назад
    fun removeTextbookFromBackStack() {
        viewModel.interactor.logMainProgressExitClick()
        with(findConveyRouterInParents()) {
            val navState = this@with.state.currentStack
            val screens = navState.chain
            // Example: with chain [A, T1, B, T2, C], indexFirst is 1 and indexLast is 3, so
            // indices 0, 1 and 4 are kept and [A, T1, C] becomes the new root chain before goBack;
            // with one or no TextbookScreen both indices are equal (-1 when none) and the stack is
            // left as is.
            val indexFirst = screens.indexOfFirst { it is TextbookScreen }
            val indexLast = screens.indexOfLast { it is TextbookScreen }

            if (indexFirst != indexLast) {
                val screensFiltered = screens.filterIndexed { index, _ ->
                    index <= indexFirst || index > indexLast
                }
                this@with.replaceRootScreens(*screensFiltered.toTypedArray())
            }
            goBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs the largest scroll offset the view model holds each time the view is torn down.
        viewModel.interactor.logMainProgressExitWithScroll(viewModel.maxScrollY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Which shown event is logged depends on the courses-section setting; both carry
            // textbookId.
            if (settings.isCoursesSectionEnabled()) {
                interactor.logNewTextbookShown(textbookId)
            } else {
                interactor.logMainShown(textbookId)
            }
        }
        // Both listeners get this fragment; the scroll listener also gets the binding it works
        // with.
        view.setOnApplyWindowInsetsListener(TextbookInsetsListener(this))

        binding.tutorialMainList.setOnScrollChangeListener(TextbookScrollListener(this, binding))
        binding.tutorialMainList.adapter = adapter

        (binding.toolbar.secondaryView as Toolbar).apply {
            // Initial title by priority: a banner clears it, hints pick the tutorial title, else
            // the generic one; updateUI later replaces it with the content title when present.
            title = when {
                viewModel.showBanner -> null
                viewModel.showHints -> getString(R.string.tutorial_toolbar_title)
                else -> getString(R.string.tutorials)
            }

            setNavigationOnClickListener(SwitchClickListener(this@TextbookFragment, NESTING_LEVEL))
        }

        // Any completions emission switches the list back to shimmer placeholders; the emitted
        // value is ignored.
        viewModel.completions.observe(viewLifecycleOwner) { updateUI(true) }

        viewModel.errors.observe(viewLifecycleOwner) { error ->
            updateUI(isLoading = false, error = error)
        }

        viewModel.state.observe(viewLifecycleOwner) { content ->
            viewLifecycleScope.launch {
                // Icon jobs start on IO in the fragment's lifecycle scope, keyed by imageUrl;
                // topics sharing a URL all read from the one job left in the map for that key.
                val loadBitmapJobs = content.items.filterIsInstance<CoursePreview.TopicPreview>()
                    .associateBy(
                        keySelector = { it.imageUrl },
                        valueTransform = {
                            lifecycle.coroutineScope.async(Dispatchers.IO) {
                                // The request is a square of the giant icon size with all four
                                // corners rounded by the large corner radius.
                                val iconRequestSize =
                                    resources.getDimensionPixelOffset(R.dimen.ds_icon_size_giant)
                                val courseIconRadius =
                                    resources.getDimension(R.dimen.ds_corner_radius_l)
                                val picture = ImageRequest.Builder(requireContext())
                                    .data(it.imageUrl)
                                    .size(Size(width = iconRequestSize, height = iconRequestSize))
                                    .transformations(
                                        RoundedCornersTransformation(
                                            topLeft = courseIconRadius,
                                            topRight = courseIconRadius,
                                            bottomLeft = courseIconRadius,
                                            bottomRight = courseIconRadius
                                        )
                                    )
                                    .build()

                                // execute suspends until the request ends; a failed result may
                                // carry a null drawable, which the ?. chain below tolerates.
                                picture.context.imageLoader.execute(picture)
                            }
                        }
                    )
                // Awaiting here makes updateUI wait for every icon; each topic preview is rebuilt
                // with its drawable, and all other items pass through unchanged.
                val updatedContentItems = withContext(Dispatchers.IO) {
                    content.items.map { user ->
                        if (user is CoursePreview.TopicPreview) {
                            CoursePreview.TopicPreview(
                                id = user.id,
                                title = user.title,
                                subtitle = user.subtitle,
                                imageUrl = user.imageUrl,
                                drawable = loadBitmapJobs[user.imageUrl]?.await()?.drawable,
                                progress = user.progress,
                                total = user.total,
                                hasGift = user.hasGift,
                            )
                        } else {
                            user
                        }
                    }
                }
                // copy keeps every other field of the emitted state and swaps in only the rebuilt
                // items.
                updateUI(isLoading = false, content = content.copy(items = updatedContentItems))
            }
        }

        // Loading starts only after all three observers are registered.
        viewModel.loadTopics()

        // Tied to viewLifecycleOwner, so the callback is removed with the view; system back then
        // runs the same stack cleanup as the error view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    removeTextbookFromBackStack()
                }
            }
        )
    }

    companion object {
        /** The fragment's delegated properties: the view model and the view binding. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(TextbookFragment::viewModel, TextbookFragment::binding)

        /**
         * Key under which the arguments bundle holds the TextbookScreen read by screenData.
         */
        private const val BUNDLE = "convey_screen"
        /**
         * Passed to SwitchClickListener for the toolbar navigation click.
         */
        private const val NESTING_LEVEL = 8
    }
}
