/*
 * Shows the section's news as a horizontal carousel of item cells, with start and end spacing
 * taken from the ds_margin_xsmall dimension. The action handler is bound to the adapter in init.
 * Every action is reported to the analytics tracker under the NEWS_CAROUSEL section info.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.calsalin.CompositeSectionInfo
import fensavex.NewsCarouselItemVO
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.NewsCarouselSectionContent
import inv.feature.feed.composite.impl.presentation.cell.HorizontalRecyclerCell
import inv.feature.feed.composite.impl.presentation.cell.NewsCarouselItemCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import listeners.bindActionHandler
import ru.melrano.investor.R
import app.ui.spacing.StartEndSpacingDecoration
import feed.vo.TextVO

class NewsCarouselFragmentDelegate(
    host: CompositeHost,
    private val adapter: CellContainer,
    private val content: NewsCarouselSectionContent
) : CompositeFragmentDelegate(host) {

    /**
     * The tracker is looked up lazily from the scope, on the first action.
     */
    internal val analytics: CompositeAnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(CompositeAnalyticsTracker::class, null, null)
    }

    internal val sectionModel = CompositeSectionInfo(type = SectionType.NEWS_CAROUSEL)

    init {
        // The handler is bound at construction, so it is already in place when the carousel is
        // shown on attach.
        bindActionHandler(adapter) { action -> analytics.track(sectionModel, action) }
    }

    override fun onAttachDelegate() {
        // The carousel is rebuilt from content on every attach. An empty news list gives a
        // carousel with no items.
        adapter.show(
            HorizontalRecyclerCell(
                content.news.map {
                    // Items keep the order of content.news. Each one takes its publication id,
                    // date, title and link.
                    NewsCarouselItemCell(
                        NewsCarouselItemVO(
                            it.publicationId,
                            TextVO(it.publicationDate),
                            TextVO(it.title),
                            it.link
                        )
                    )
                },
                StartEndSpacingDecoration(host.fragment.requireContext(), R.dimen.ds_margin_xsmall)
            )
        )
    }
}
