/*
 * Renders the "useful" block of the help FAQ screen from the view model's category flow, filling
 * two lists that are passed in. Each emission of allCategoriesFlow either empties both lists
 * (while loading or on failure) or rebuilds them. On success the header list gets a title plus one
 * cell holding the short buttons, and the content list gets the long-button cells and a trailing
 * spacer. The view model, image loader and analytics are resolved lazily from the Koin scope
 * without synchronization, so first access is expected on one thread, here the collector started
 * in onViewCreated.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.help.faq.impl.presentation.delegate

import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import analytics.HelpFaqAnalytics
import android.view.View
import app.cells.HeaderedItemList
import help.faq2.HelpFaqData
import help.faq2.HelpFaqUsefulSectionData
import app.format3.PathResolver
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.openInBrowserSafely
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.help.faq.impl.presentation.HelpFaqFragment
import inv.feature.help.faq.impl.presentation.cell.SectionHeaderCell
import inv.feature.help.faq.impl.presentation.cell.UsefulSectionLongButtonCell
import inv.feature.help.faq.impl.presentation.cell.UsefulSectionShortButtonsCell
import inv.feature.tutorials.api.presentation.navigation.TextbookScreen
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import app.result2.LoadResult
import ru.melrano.investor.R

/**
 * @see inv.feature.help.faq.impl.presentation.HelpFaqFragment
 */
internal class HelpFaqUsefulSectionDelegate(
    fragment: HelpFaqFragment,
    private val headerAdapter: HeaderedItemList,
    private val contentAdapter: HeaderedItemList
) : FragmentDelegate<HelpFaqFragment>(fragment) {

    /**
     * Resolved against the fragment's own viewModelStore, so every lookup of HelpFaqViewModel with
     * the same store and no qualifier returns the same instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            HelpFaqViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }
    /**
     * The PathResolver is passed to both short and long button cells to load their images.
     */
    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PathResolver>()
    }
    private val analytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<HelpFaqAnalytics>()
    }

    override fun onViewCreated(view: View) {
        // Collecting in the view lifecycle scope stops when the view is destroyed, and a recreated
        // view starts a new collection.
        fragment.viewLifecycleScope.launch {
            viewModel.allCategoriesFlow
                .collect { result ->
                    val state = result.value

                    // Loading and Failure get the same reset: header and items are cleared so
                    // cells from an earlier result never stay on screen.
                    if (state is LoadResult.Loading) {
                        headerAdapter.clearHeader()
                        headerAdapter.clear()
                        contentAdapter.clear()
                    }

                    if (state is LoadResult.Failure) {
                        headerAdapter.clearHeader()
                        headerAdapter.clear()
                        contentAdapter.clear()
                    }

                    // Success is read from result.isSuccess, and the state is then cast, so a
                    // successful value must be a HelpFaqData.
                    if (result.isSuccess) {
                        val data = state as HelpFaqData
                        headerAdapter.setHeader(
                            SectionHeaderCell(
                                label = fragment.getString(R.string.help_faq_useful_section_title)
                            )
                        )
                        val shortButtons = HelpFaqUsefulSectionData(
                            shortTopButton = data.shortTopButton,
                            shortBottomButton = data.shortBottomButton,
                            longButtons = data.longButtons
                        )

                        // One cell carries all three short actions. The lambdas go in order:
                        // tutorial, top link, bottom link.
                        val shortButtonCells = listOf(
                            UsefulSectionShortButtonsCell(
                                shortButtons,
                                imageLoader,
                                {
                                    // The click is tracked before navigation.
                                    analytics.onTutorialClick()
                                    val router = fragment.findConveyRouterInParents()
                                    // Navigation goes through the router found by searching the
                                    // fragment's parents.
                                    router.navigateForward(TextbookScreen(
                                        "Help FAQ"
                                    ))
                                },
                                {
                                    // The link is read from data when the click happens, and it is
                                    // tracked before the browser is opened.
                                    val link = data.shortTopButton.link
                                    analytics.trackLinkClick(link)
                                    fragment.requireContext().openInBrowserSafely(link)
                                },
                                {
                                    val link = data.shortBottomButton.link
                                    analytics.trackLinkClick(link)
                                    fragment.requireContext().openInBrowserSafely(link)
                                }
                            )
                        )

                        // replaceItems swaps the whole list, so the header list always holds
                        // exactly one short-button cell.
                        headerAdapter.replaceItems(shortButtonCells)

                        // A long button needs a non-blank link and either a logo or a name. For
                        // example, link "x", logo "" and name "Docs" is kept, while link " " is
                        // dropped. With one kept button the list has two items: its cell and the
                        // spacer.
                        val longButtons = data.longButtons
                            .filter { longButton ->
                                longButton.link.isNotBlank()
                                        && (longButton.logo.isNotBlank()
                                        || longButton.name.isNotBlank())
                            }
                            .map { longButton ->
                                UsefulSectionLongButtonCell(
                                    longButton,
                                    imageLoader,
                                    {
                                        // Unlike the short buttons, long-button clicks only open
                                        // the link and send no analytics event.
                                        val link = longButton.link
                                        fragment.requireContext().openInBrowserSafely(link)
                                    }
                                )
                            } +
                                // Bottom spacing after the long buttons
                                SpaceCell(
                                    fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                                    1
                                )

                        // The spacer is always appended, so even when every long button is
                        // filtered out the content list still holds one item.
                        contentAdapter.replaceItems(longButtons)
                    }
                }
        }
    }
}
