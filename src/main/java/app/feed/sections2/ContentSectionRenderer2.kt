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
import inv.feature.feed.composite.impl.presentation.cell.VideoCell
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSettingsMenu
import inv.feature.profile.impl.composite.model.ProfileAccountCheckableSection
import inv.feature.profile.impl.presentation.cell.CheckableCell
import inv.library.composite.ui.CompositeHost
import ru.melrano.investor.R

/**
 * kind picks the branch. Any kind other than 0–3, negative values included, falls to else and
 * needs a ProfileAccountCheckableSection; otherwise the cast throws ClassCastException. Kind 1 is
 * the videos; kinds 0, 2 and 3 (image gallery, portfolio gifts, portfolio settings menu) wait in
 * wip ContentSectionRenderer2Outlines.
 */
class ContentSectionRenderer2(private val kind: Int) : ComponentRenderer<CompositeSection> {
    override fun render(host: CompositeHost, cellContainer: CellContainer, item: CompositeSection) {
        when (kind) {
            1 -> {
                val typedItem = item as VideoContentItemSection
                val videosList = HeaderedItemList()
                // One VideoCell is built per video, in list order, and the spacer added after them
                // comes last. With no videos, only the spacer remains.
                videosList.addAll(
                    typedItem.data.videoFiles.map {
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
                History2.HistoryDefaults.add(videosList,
                    SpaceCell(
                        host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1
                    )
                )
                (cellContainer as SingleCellGroup).setCell(videosList)
            }
            else -> {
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
