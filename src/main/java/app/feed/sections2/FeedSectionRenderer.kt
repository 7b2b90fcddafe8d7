/*
 * Turns one composite section into cells or a delegate for feed, market and profile screens, with
 * kind fixing which branch runs. Kinds 0 and 5 build a HeaderedItemList themselves and place it as
 * the container's single cell. Kinds 1 to 4 build a fragment delegate and attach it to the host
 * under the section's id, leaving the container to that delegate. The when has no else, so any
 * other kind renders nothing and leaves the container untouched.
 */
package app.feed.sections2

import app.cells.HeaderedItemList
import app.history6.History2
import app.cells.SingleCellGroup
import feed.vo.TextVO
import inv.feature.feed.composite.api.composite.model.section.AuthorSection
import inv.feature.feed.composite.api.composite.model.section.NewsCarouselSection
import inv.feature.feed.composite.api.composite.model.section.FilterCategorySection
import inv.feature.feed.composite.impl.presentation.renderer.FilterCategoryFragmentDelegate
import inv.feature.feed.composite.impl.presentation.cell.AuthorsCell
import inv.feature.feed.composite.impl.presentation.renderer.NewsCarouselFragmentDelegate
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import app.section.ComponentRenderer
import inv.feature.market.main.composite.data.model.section.MarketWelveLioSection
import inv.feature.market.main.composite.presentation.sections.marketinvestidea.MarketWelveLioFragmentDelegate
import inv.feature.profile.impl.composite.model.ProfileAccountSimpleSection
import inv.feature.profile.impl.presentation.cell.SimpleTextCell
import inv.library.composite.ui.CompositeHost
import inv.feature.market.main.composite.data.model.section.ExpertBuySection
import inv.feature.market.main.composite.presentation.sections.expertbuy.ExpertBuyFragmentDelegate

/**
 * kind picks the branch and fixes which section type item must be: 0 the publication's authors, 1 the
 * feed filters' category, 2 the feed's news carousel, 3 the market's experts buy, 4 its ideas by analysts, 5 the profile's simple text (else waits in wip FeedSectionRendererOutlines). If item has another type, the
 * cast in that branch throws ClassCastException.
 */
class FeedSectionRenderer(private val kind: Int) : ComponentRenderer<CompositeSection> {
    override fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            0 -> {
                val typedItem = item as AuthorSection
                val authorsList = HeaderedItemList()

                // The title's string and the text's string are each passed twice to their TextVO,
                // once per argument.
                with(typedItem.data) {
                    // The single AuthorsCell goes in through History2.HistoryDefaults.add rather
                    // than addAll, and the list is set on the container only afterwards.
                    History2.HistoryDefaults.add(authorsList,
                        AuthorsCell(
                            title.text.let { TextVO(it, it) },
                            text.text.let { TextVO(it, it) },
                        )
                    )
                }
                (cellContainer as SingleCellGroup).setCell(authorsList)
            }
            1 -> {
                val typedItem = item as FilterCategorySection
                val content = typedItem.content
                // Only kinds 1 and 2 pass the section's content to their delegate; the market
                // delegates in kinds 3 and 4 get just the host and the container.
                val delegate = FilterCategoryFragmentDelegate(host, cellContainer, content)
                // The section id is the key under which the host holds this delegate.
                host.attachDelegate(typedItem.id, delegate)
            }
            2 -> {
                val typedItem = item as NewsCarouselSection
                val content = typedItem.content
                val delegate = NewsCarouselFragmentDelegate(host, cellContainer, content)
                host.attachDelegate(typedItem.id, delegate)
            }
            3 -> {
                val typedItem = item as ExpertBuySection
                val delegate = ExpertBuyFragmentDelegate(host, cellContainer)
                host.attachDelegate(typedItem.id, delegate)
            }
            4 -> {
                val typedItem = item as MarketWelveLioSection
                val delegate = MarketWelveLioFragmentDelegate(host, cellContainer)
                host.attachDelegate(typedItem.id, delegate)
            }
            5 -> {
                val typedItem = item as ProfileAccountSimpleSection
                val simpleList = HeaderedItemList()

                // Null subtitle, icon style, status title and status style all become empty
                // strings, while image is read with no null check. The chevron shows only when its
                // flag is exactly true. Three fields give dividers true, true, false, because only
                // index 2 equals lastIndex.
                val mappedFields = typedItem.data.fields.mapIndexed { index, field ->
                    SimpleTextCell(
                        title = field.title,
                        subtitle = field.subTitle.orEmpty(),
                        field.image.value,
                        iconStyle = field.image.style.orEmpty(),
                        link = field.link,
                        index != typedItem.data.fields.lastIndex,
                        field.isChevronVisible == true,
                        field.status?.title.orEmpty(),
                        statusStyle = field.status?.style.orEmpty(),
                    )
                }

                // An empty field list still produces an empty HeaderedItemList, which is set as
                // the cell.
                simpleList.addAll(mappedFields)
                (cellContainer as SingleCellGroup).setCell(simpleList)
            }
        }
    }
}
