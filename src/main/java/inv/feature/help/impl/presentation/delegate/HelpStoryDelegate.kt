/*
 * Fills a help fragment's cell adapter with three sections: a fixed FAQ entry, simple stories from
 * the help config, and CMS stories. The view model starts both loads in onCreate. onViewCreated
 * orders the sections by the redesign toggle and collects two flows from the view model, showing a
 * shimmer while loading, clearing on failure and building cells on success. Taps log analytics and
 * navigate through the router found among the parent fragments. CMS cells also send a shown event
 * only when the view model's seen-story collection accepts the item as new, and onStart empties
 * that collection.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.help.impl.presentation.delegate

import help.analytics.HelpAnalytics
import android.view.View
import app.cells.HeaderedItemList
import cms.CmsStories
import help.flags.HelpFeatureFlags
import app.help.HelpConfigData
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.help.faq.api.presentation.navigation.HelpFaqScreen
import inv.feature.help.impl.presentation.cell.CmsStoryCell
import inv.feature.help.impl.presentation.cell.SimpleStoryCell
import inv.feature.help.impl.presentation.cell.StoryShimmerCell
import inv.feature.help.impl.presentation.navigation.HelpStoryScreen
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.network.entity.promo.CalsaNorPlace
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import app.promo.PromoFlags
import app.result2.LoadResult
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import share.app.navigation.TutorialsScreen
import app.currency3.UiHelpers
import unnamed.CommonUtils2.Companion.findConveyRouterInParents
import unnamed.navigateForward
import org.koin.androidx.viewmodel.resolveViewModel

internal class HelpStoryDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val adapter: CellAdapter
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * The view model is resolved through Koin using the fragment's store and creation extras and
     * the delegate's scope. LazyThreadSafetyMode.NONE does no locking, so first access must come
     * from a single thread.
     */
    private val viewModel: HelpStoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            HelpStoryViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    /**
     * These sections are created once per delegate. The same instances are reused when the view is
     * recreated, so onViewCreated replaces their items instead of building new sections.
     */
    val faqSection: HeaderedItemList = HeaderedItemList().apply { refreshVisibility() }
    val cmsStorySection: HeaderedItemList = HeaderedItemList().apply { refreshVisibility() }
    val simpleStorySection: HeaderedItemList = HeaderedItemList().apply { refreshVisibility() }

    /**
     * Each dependency is taken from the Koin scope on first use rather than at construction.
     */
    private val featureToggles: HelpFeatureFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFeatureFlags>() }
    private val cmsStoryProvider: PromoFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<PromoFlags>() }
    private val analytics: HelpAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpAnalytics>() }
    /**
     * Maps icon names from the story config to drawables. A name that is not listed, for example
     * any name other than these three, falls back to the star icon.
     */
    private val iconResIds: Map<String, Int> = mapOf(
        "ds_ic_36_star" to R.drawable.ds_ic_36_star,
        "ds_ic_36_atm_banknote" to R.drawable.ds_ic_36_atm_banknote,
        "ds_ic_36_banknote" to R.drawable.ds_ic_36_banknote
    )



    /**
     * Both loads start before the view exists, so the flows may already hold results by the time
     * onViewCreated collects them.
     */
    override fun onCreate() {
        viewModel.loadStories()
        viewModel.loadCmsStories()

    }

    /**
     * Because the seen collection is emptied on every start, a CMS story shown again after the
     * fragment returns to the foreground sends its shown feedback again.
     */
    override fun onStart() {
        viewModel.seenStoryIds.clear()
        viewModel.feedbackSink.clear()
    }

    override fun onDestroy() {
        viewModel.loadCmsStories()
    }


    override fun onViewCreated(view: View) {
        //раздел с историями из CMS
        val cmsStorySection = cmsStorySection
        //раздел с простыми историями
        val simpleStorySection = simpleStorySection
        //раздел c faq
        val faqSection = faqSection
        //список из всех видимых разделов, в нужном порядке(зависит от feature toggle)
        val visibleSections = if (featureToggles.isReDesignHelp()) {
              // With the redesign toggle on, simple stories appear above CMS stories; otherwise
              // the order is reversed.
              listOf(faqSection, simpleStorySection, cmsStorySection)
             } else
               {
                listOf(faqSection, cmsStorySection, simpleStorySection)
             }

        adapter.replaceSections(visibleSections)

        val faqCarouselTitle = fragment.getString(R.string.help_carousel_first_button_text)
        // Only the redesigned layout gives the FAQ card a background; otherwise null is passed.
        val faqBackgroundResId = if (featureToggles.isReDesignHelp()) {
            R.drawable.help_faq_card_background
        } else {
            null
        }
        // Exactly one FAQ cell is built. Its tap logs the carousel title and pushes the FAQ
        // screen.
        val faqItems = listOf(
            SimpleStoryCell(
                faqCarouselTitle,
                R.drawable.ds_ic_36_exclamation,
                clickAction = {
                    analytics.onStoryPreviewClick(faqCarouselTitle)
                    val router = findConveyRouterInParents(fragment)
                    router.navigateForward(HelpFaqScreen)
                },
                faqBackgroundResId
            )
        )
        faqSection.replaceItems(faqItems)

        // Collects simple stories for as long as the view scope lives. The three checks below are
        // independent: Failure empties the section, Loading shows a single shimmer, and success
        // rebuilds every cell.
        fragment.viewLifecycleScope.launch {
            viewModel.stories.collect { resultPreview ->
                val value = resultPreview.value
                if (value is LoadResult.Failure) {
                    simpleStorySection.clear()
                }
                if (value is LoadResult.Loading) {
                    simpleStorySection.replaceItems(listOf(StoryShimmerCell()))
                }
                if (resultPreview.isSuccess) {
                    // On success the value is treated as the list of help stories from the config.
                    val previewStories = value as List<HelpConfigData.HelpStory>
                    val items = previewStories.mapIndexed { index, previewStory ->
                        val iconResId = iconResIds.getOrDefault(
                            previewStory.iconPreviewStory,
                            R.drawable.ds_ic_36_star
                        )
                        // The list index is captured so that the story screen opens at the
                        // position of the tapped preview.
                        SimpleStoryCell(
                            previewStory.previewStoryText,
                            iconResId,
                            clickAction = {
                                analytics.onStoryPreviewClick(previewStory.previewStoryText)
                                val router = findConveyRouterInParents(fragment)
                                //выбираем экран с историей по индексу нажатой превью
                                router.navigateForward(HelpStoryScreen(index))
                            },
                            null
                        )
                    }
                    simpleStorySection.replaceItems(items)
                }

            }
        }

        // This collection uses the view lifecycle owner's scope, so it is cancelled when the
        // fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            //Flow, который компонует историю для раздела стори
            viewModel.content.collect { storyResult ->
                val value = storyResult.value
                if (value is LoadResult.Failure) {
                    cmsStorySection.clear()
                }
                if (value is LoadResult.Loading) {
                    cmsStorySection.replaceItems(listOf(StoryShimmerCell()))
                }
                if (storyResult.isSuccess) {
                    // A successful result may still carry null, and in that case the section is
                    // emptied as well.
                    val storyData = value as CmsStories?
                    if (storyData != null) {
                        val items = storyData.items.mapIndexed { index, md ->
                            CmsStoryCell(
                                md,
                                {
                     analytics.onStoryPreviewClick(md.preview?.title ?: "")
                     // Opens the tutorial story screen at the tapped index, tagged with the
                     // help-screen place and passing the view model's current title as the content
                     // broker version.
                     UiHelpers.openTutorialScreen(findConveyRouterInParents(fragment),TutorialsScreen.StoryScreen(fromPlace = CalsaNorPlace.HELP_SCREEN_STORIES.value, storyPosition = index, contentBrokerVersion = viewModel.title.value))
                 },
                                {
                                    // The shown callback submits a SHOWN feedback event only when
                                    // add reports the story as newly added, which keeps repeated
                                    // displays from resending it until onStart clears the
                                    // collection.
                                    if (viewModel.seenStoryIds.add(md)) {
                                        val feedbackEvent = FeedbackEvent(
                                            md.campaignId,
                                            md.templateId,
                                            Place.HELP_SCREEN_STORIES,
                                            FeedbackEvent.FeedbackType.SHOWN,
                                        )
                                        viewModel.feedbackSink.submitFeedback(feedbackEvent, md)
                                    }
                                },
                                cmsStoryProvider)
                        }
                        cmsStorySection.replaceItems(items)
                    } else {
                        cmsStorySection.clear()
                    }
                }
            }
        }
            }
}
