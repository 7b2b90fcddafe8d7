/*
 * Handles cell events by kind: each branch casts target to a screen or feed section delegate and
 * acts on the clicked cell, the event arguments in args or the event name. Results go out as
 * navigation, filter state, analytics calls or opened links.
 */
package feed.composite

import android.net.Uri
import androidx.activity.t_2
import app.cms.DailyReviewVO
import app.calsalin.CompositeSectionInfo
import app.events.click.ClickEvent
import feed2.FeedFilter
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.corpactionsbuybacks.impl.presentation.details.BuybackDetailsFragment
import inv.feature.corpactionsbuybacks.impl.presentation.details.cell.HintCell
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.impl.presentation.renderer.FilterCategoryFragmentDelegate
import inv.feature.feed.composite.impl.presentation.renderer.NewsCarouselFragmentDelegate
import inv.feature.history.api.presentation.cell.HistoryItemCell
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell
import inv.feature.market.main.composite.presentation.sections.dailyreview.DailyReviewFragmentDelegate
import inv.library.composite.cell.CompositeHeaderCell
import unnamed.CommonUtils2

// Moved unchanged out of feed/composite/CellActionDispatcher.kt: cases 0, 2, 3, else of when (kind) {, since no built or goal file constructs them.
// Each goes back when its constructing screen comes in.

// case 0
            0 -> {
                val fragment = target as BuybackDetailsFragment
                // Only hint and history cells navigate, with the hint's content or the history
                // item's state; any other cell is ignored.
                when (cell) {
                    is HintCell -> fragment.handleNavigation(cell.content)
                    is HistoryItemCell -> fragment.handleNavigation(cell.state)
                }
            }

// case 2
            2 -> {
                val delegate = target as FilterCategoryFragmentDelegate
                // Returns without change unless the first argument is a section click whose
                // payload is a FeedFilter; an empty args list also ends here.
                val filter = (args.getOrNull(0) as? ClickEvent.SectionClick)?.clickPayload as? FeedFilter ?: return
                val viewModel = delegate.viewModel.value
                // Marked as changed before the toggle, on every filter click that gets this far.
                viewModel.filtersChanged = true
                val selectedFilters = viewModel.selectedFilters
                // Selection is keyed by filter id: with a selected, a click on a removes it and a
                // click on b adds b.
                val filterId = filter.id
                // Toggle the filter's selection
                if (selectedFilters[filterId] != null) {
                    selectedFilters.remove(filterId)
                } else {
                    selectedFilters[filterId] = filter
                }
                // The filters state is rebuilt from the updated selection after every toggle.
                viewModel.filtersState.value = viewModel.buildFiltersState()
            }

// case 3
            3 -> {
                val delegate = target as NewsCarouselFragmentDelegate
                val click = args.getOrNull(0)
                // A section click tracks a content element only when its payload is a String id,
                // but opens its link in every case; a section show tracks the section itself.
                if (click is ClickEvent.SectionClick) {
                    (click.clickPayload as? String)?.let { id ->
                        delegate.analytics.value.trackElement(
                            CompositeSectionInfo(SectionType.NEWS_CAROUSEL, id),
                            SectionElement.CONTENT,
                        )
                    }
                    delegate.host.fragment.requireContext().openInBrowserSafely(click.link)
                } else if (click is ClickEvent.SectionShow) {
                    delegate.analytics.value.trackSectionShown(delegate.sectionModel)
                }
                // Checked apart from the event type, so a header cell also reports a header button
                // element.
                if (cell is CompositeHeaderCell) {
                    delegate.analytics.value.trackElement(
                        delegate.sectionModel,
                        SectionElement.HEADER_BUTTON,
                    )
                }
            }

// case else
            else -> {
                val delegate = target as DailyReviewFragmentDelegate
                // Only CLICK events act; first() throws on an empty args list, and a first
                // argument that is not a daily review is ignored.
                if (event == "CLICK") {
                    (args.first() as? DailyReviewVO)?.let { daily ->
                        t_2.openDeeplink(
                            CommonUtils2.findConveyRouterInParents(delegate.host.fragment),
                            Uri.parse(daily.deeplink)
                        )
                        // Tracked after the deeplink is opened, with the review's original label.
                        delegate.tracker.value.trackDailyReviewClick(daily.originalLabel)
                    }
                }
            }
