package inv.feature.market.main.composite.presentation.sections.cmsmarketselection

import binding.bind

/**
 * Moved unchanged out of CmsMarketBottomDelegate's cellContainer (after refreshVisibility): the
 * list's button-click and image-loaded handlers. binding.bind, ButtonClick, InvestTvSvgLoader and
 * the analytics calls onClickCmsFeedback/onShowImageMarketSelection exist nowhere in the tree;
 * the delegate's list reports its cards' clicks and shown items through CellActionDispatcher kind 6 meanwhile. Goes back when they
 * turn up.
 */
internal fun CmsMarketBottomDelegate.cellContainerHandlers(list: app.cells.HeaderedItemList) {
        list.bind {
            onAction<ButtonClick> {
                // Only the "btn" action is reported, and only for a CmsMarketSelectionCell.
                when (id) {
                    "btn" -> if (cell is CmsMarketSelectionCell) {
                        bottomService.onClickCmsFeedback(cell.titleText)
                    }
                }
            }
            // Reports an image as shown once its SVG resource has loaded.
            onAction<InvestTvSvgLoader.SvgResource.Loaded> {
                try {
                    bottomService.onShowImageMarketSelection(
                        (cell as CmsMarketSelectionCell).titleText,
                        cell.selectionItems.indexOf((this.cell as CmsMarketSelectionCell))
                    )
                } catch (e: Exception) {
                }
            }
        }
}
