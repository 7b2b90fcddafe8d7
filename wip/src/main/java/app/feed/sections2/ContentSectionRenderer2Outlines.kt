package app.feed.sections2

import inv.requkler.cell.CellContainer
import app.cells.HeaderedItemList
import composite.CompositeSection
import feed.vo.TextVO
import feed.vo.VideoVO
import app.section.ComponentRenderer
import inv.coreui.cell.SpaceCell
import inv.feature.feed.composite.api.composite.model.section.ImageContentItemSection
import inv.feature.feed.composite.api.composite.model.section.VideoContentItemSection
import inv.feature.feed.composite.impl.presentation.cell.ImageGalleryCell
import inv.feature.feed.composite.impl.presentation.cell.VideoCell
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioGiftsSection
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftsSectionFragmentDelegate
import inv.feature.profile.impl.composite.model.ProfileAccountCheckableSection
import inv.feature.profile.impl.presentation.cell.CheckableCell
import inv.library.composite.ui.CompositeHost
import ru.melrano.investor.R

/**
 * Moved unchanged out of app/feed/sections2/ContentSectionRenderer2.kt: kind 2 (portfolio
 * gifts; kind 0, the image gallery, kind 1, the videos, and kind 3, the settings menu item, are back), since their cells and delegates do not
 * compile yet. Each goes back when its screen comes in.
 */
internal class ContentSectionRenderer2Outlines(private val kind: Int) {
    fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            2 -> {
                val typedItem = item as PortfolioGiftsSection
                val delegate = GiftsSectionFragmentDelegate(host, cellContainer)
                host.attachDelegate(typedItem.id, delegate)
            }
        }
    }
}
