package inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio

import app.cells.BindableItem
import app.cells.Cell
import app.cells.CellGroup
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cells.events.setActionListener
import app.draft.store.DraftRepository
import app.portfolio.analytics.PortfolioViewListener
import app.portfolio.assets.AssetDataVO
import app.ui.chip.ChipData
import cellgroups.CellGroups
import inv.feature.portfolio.main.composite.impl.composite.model.AssetsContentData
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSection
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupAccountHeaderCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetProductCell
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.requkler.cell.CellContainer
import portfolio2.AccountPreferences2

// The member forms that the assets section's delegate calls, pointing at the real members.

/** The section's content, read from the JSON key "content". */
internal val PortfolioSection.content: AssetsContentData get() = data

internal fun PortfolioItemContentPageFragment.getPortfolioItem() = portfolioItem

/** Puts [item] in the section's container, which holds one cell. */
internal fun CellContainer.add(item: Cell) = (this as SingleCellGroup).setCell(item)

/** Appends [cell] after the list's content. */
internal fun HeaderedItemList.add(cell: Cell) = CellGroups.add(this, cell)

/** Shows [item] as the list's only content ([HeaderedItemList.insert]). */
internal fun HeaderedItemList.setItem(item: Cell, renderImmediate: Boolean) = insert(item, renderImmediate)

/** Hands the cell and the event name of every event that a cell of this list sends to [listener]. */
internal fun HeaderedItemList.setItemActionListener(listener: (BindableItem<*>, String) -> Unit) =
    setActionListener { cell, event, _ -> listener(cell, event) }

internal fun CellGroup.setHead(cell: Cell) = setHeader(cell)

internal fun CellGroup.setChildrenList(cells: List<Cell>) = replaceTail(cells)

/** Whether the group's children are shown ([CellGroup.animated]). */
internal var CellGroup.isAnimated: Boolean
    get() = animated
    set(value) {
        animated = value
    }

/** A chip: [text] shown, [id] handed back on a tap, [isToggled] checked. */
internal fun ChipData(text: String, id: String, isToggled: Boolean) =
    ChipData(title = text, tag = id, checked = isToggled)

internal fun PortfolioViewListener.onSortingClick(isAggregation: Boolean) = onSortToggled(isAggregation)

/** Saves whether the group [groupName] of the portfolio [code] is expanded. */
internal fun DraftRepository.setGroupExpanded(code: String, groupName: String, expand: Boolean) =
    saveDraft(code, groupName, expand)

/** Saves the grouping [groupName] chosen for the portfolio [code]. */
internal fun DraftRepository.saveSelectedGroup(code: String, groupName: String) = updateDraft(code, groupName)

internal fun DraftRepository.getGroupsState(code: String): AccountPreferences2 = findDraft(code)

/** The saved expanded state of each asset group, by group name. */
internal val AccountPreferences2.expandedGroups: Map<String, Boolean> get() = assetExpandStates

internal val AssetProductCell.item get() = model

internal val AssetGroupAccountHeaderCell.item get() = group

internal val AssetDataVO.ticker: String? get() = instrumentId.ticker

internal val AssetDataVO.classCode: String? get() = instrumentId.classCode

/** The futures block of each portfolio element, null when it has none ([PortfolioAssetsViewModel.screenFlow]). */
internal val PortfolioAssetsViewModel.screenFlowMapped get() = screenFlow
