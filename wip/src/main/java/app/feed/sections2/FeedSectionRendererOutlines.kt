package app.feed.sections2

import app.cells.HeaderedItemList
import feed.vo.TextVO
import app.navigation.DefaultMenuItem
import inv.feature.feed.composite.api.composite.model.section.AuthorSection
import inv.feature.feed.composite.impl.presentation.cell.AuthorsCell
import inv.requkler.cell.CellContainer
import composite.CompositeSection
import inv.library.composite.ui.CompositeHost

/**
 * Moved unchanged out of app/feed/sections2/FeedSectionRenderer.kt: kind else (kind 0, the authors, kind 1, the filter category, kind 2, the news carousel, kind 3, the experts buy, and kind 5, the profile's simple text, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
internal class FeedSectionRendererOutlines(private val kind: Int) {
    fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            // case else
            else -> {
                val typedItem = item as DefaultMenuItem

            }
        }
    }
}
