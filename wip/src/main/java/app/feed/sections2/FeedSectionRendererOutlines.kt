package app.feed.sections2

import app.cells.HeaderedItemList
import feed.vo.TextVO
import app.navigation.DefaultMenuItem
import inv.feature.feed.composite.api.composite.model.section.AuthorSection
import inv.feature.feed.composite.api.composite.model.section.FilterCategorySection
import inv.feature.feed.composite.api.composite.model.section.NewsCarouselSection
import inv.feature.feed.composite.impl.presentation.cell.AuthorsCell
import inv.feature.feed.composite.impl.presentation.renderer.FilterCategoryFragmentDelegate
import inv.feature.feed.composite.impl.presentation.renderer.NewsCarouselFragmentDelegate
import inv.feature.profile.impl.composite.model.ProfileAccountSimpleSection
import inv.feature.profile.impl.presentation.cell.SimpleTextCell
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import inv.library.composite.ui.CompositeHost

/**
 * Moved unchanged out of app/feed/sections2/FeedSectionRenderer.kt: kinds 1, 2, 5 and else (kind 0, the authors, and kind 3, the experts buy, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
internal class FeedSectionRendererOutlines(private val kind: Int) {
    fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            // case 1
            1 -> {
                val typedItem = item as FilterCategorySection
                val content = typedItem.content
                val delegate = FilterCategoryFragmentDelegate(host, cellContainer, content)
                // No cells are added here. The delegate gets host and cellContainer and is
                // registered under the section id.
                host.attachDelegate(typedItem.id, delegate)
            }
            // case 2
            2 -> {
                val typedItem = item as NewsCarouselSection
                val content = typedItem.content
                val delegate = NewsCarouselFragmentDelegate(host, cellContainer, content)
                host.attachDelegate(typedItem.id, delegate)
            }
            // case 5
            5 -> {
                val typedItem = item as ProfileAccountSimpleSection
                val simpleList = HeaderedItemList()

                // hasDivider is false only for the last field, so three fields give dividers after
                // the first two. An empty field list adds an empty HeaderedItemList.
                val mappedFields = typedItem.content.fields.mapIndexed { index, field ->
                    SimpleTextCell(
                        title = field.title,
                        subtitle = field.subtitle.orEmpty(),
                        field.image.value,
                        iconStyle = field.image.style.orEmpty(),
                        link = field.link,
                        index != typedItem.content.fields.lastIndex,
                        field.isChevronVisible == true,
                        field.status?.text,
                        statusStyle = field.status?.style,
                    )
                }

                simpleList.addAll(mappedFields)
                cellContainer.addItem(simpleList)
            }
            // case else
            else -> {
                val typedItem = item as DefaultMenuItem

            }
        }
    }
}
