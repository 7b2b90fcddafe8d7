/*
 * Turns one composite section into cells for feed, portfolio or profile screens, with the
 * constructor's kind choosing which section type to expect and how to draw it. Most kinds build a
 * HeaderedItemList, fill it, and then place it as the container's single cell. The gifts kind
 * instead attaches a fragment delegate to the host under the section's id and hands the container
 * to it. No state beyond kind is kept, so every call depends only on its arguments.
 */
package app.feed.sections2

import inv.requkler.cell.CellContainer
import app.cells.HeaderedItemList
import app.history6.History2
import app.cells.SingleCellGroup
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
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSettingsMenu
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftsSectionFragmentDelegate
import inv.feature.portfolio.main.composite.impl.presentation.cells.settingsDialog.PortfolioSettingsDialogItemCell
import inv.feature.profile.impl.composite.model.ProfileAccountCheckableSection
import inv.feature.profile.impl.presentation.cell.CheckableCell
import inv.library.composite.ui.CompositeHost
import ru.melrano.investor.R

/**
 * kind picks the branch. Any kind other than 0–3, negative values included, falls to else and
 * needs a ProfileAccountCheckableSection; otherwise the cast throws ClassCastException. Kind 0 is
 * the image gallery, kind 1 the videos, kind 2 the portfolio gifts, kind 3 the portfolio settings menu item.
 */
class ContentSectionRenderer2(private val kind: Int) : ComponentRenderer<CompositeSection> {
    /**
     * Branches that set a cell also cast cellContainer, so a container that is not a
     * SingleCellGroup throws ClassCastException there, after the item cast has passed.
     */
    override fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            0 -> {
                // Two images give one gallery cell holding both URLs in their source order,
                // followed by a spacer whose height is the medium margin in pixels.
                val typedItem = item as ImageContentItemSection
                (cellContainer as SingleCellGroup).setCell(
                    HeaderedItemList().apply {
                        addAll(
                            listOf(
                                ImageGalleryCell(typedItem.data.images.map { it.imageUrl }),
                                SpaceCell(
                                    height = host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
                                )
                            )
                        )
                    }
                )
            }
            1 -> {
                val typedItem = item as VideoContentItemSection
                val videosList = HeaderedItemList()
                // One VideoCell per video file, in source order; a section with no files gives a
                // list holding only the spacer added below.
                videosList.addAll(
                    typedItem.data.videoFiles.map {
                        // The third argument is true only when the title's text is non-null and
                        // non-empty; a null title or empty text gives false. The string tag is the
                        // same for every video.
                        VideoCell(
                            VideoVO(
                                videoUrl = it.videoUrl,
                                title = TextVO(it.title),
                                !it.title?.text.isNullOrEmpty(),
                                duration = TextVO(it.duration),
                                coverUrl = it.coverUrl,
                                "NEWS_FEED_VIDEO_CONTENT_ITEM",
                            )
                        )
                    }
                )
                // The spacer goes in after all video cells, and the list is complete before
                // setCell receives it.
                History2.HistoryDefaults.add(videosList,
                    SpaceCell(
                        host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1
                    )
                )
                (cellContainer as SingleCellGroup).setCell(videosList)
            }
            2 -> {
                val typedItem = item as PortfolioGiftsSection
                // No cell is set here: the delegate gets the container and is registered on the
                // host under the section id.
                host.attachDelegate(typedItem.id, GiftsSectionFragmentDelegate(host, cellContainer))
            }
            3 -> {
                // The settings item's data goes whole into one cell, with no list or spacer around
                // it.
                val typedItem = item as PortfolioSettingsMenu
                (cellContainer as SingleCellGroup).setCell(PortfolioSettingsDialogItemCell(typedItem.data))
            }
            else -> {
                // Two fields give two CheckableCells with dividers true then false; no fields give
                // lastIndex -1 and an empty list, which is still set as the cell.
                val typedItem = item as ProfileAccountCheckableSection
                val simpleList = HeaderedItemList()

                // A null isChecked or isDisabled counts as false. As in the simple-text list, only
                // the last field has no divider.
                val mappedFields = typedItem.data.fields.mapIndexed { index, field ->
                    CheckableCell(
                        title = field.title,
                        subtitle = field.subTitle,
                        isCellChecked = field.isChecked == true,
                        isCellDisabled = field.isDisabled == true,
                        isDividerVisible = index != typedItem.data.fields.lastIndex,
                    )
                }

                simpleList.addAll(mappedFields)
                (cellContainer as SingleCellGroup).setCell(simpleList)
            }
        }
    }
}
