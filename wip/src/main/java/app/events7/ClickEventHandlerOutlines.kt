package app.events7

import cellactions.CellActionListener
import cellactions.CellEventArgs
import app.cells.BindableItem
import deeplinks.createDeepLinkBuilder
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells.IboCancelOrderButtonCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation.IboCancelOrderConfirmScreen
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.composite.impl.presentation.renderer.PortfolioPublicationsFragmentDelegate
import inv.feature.portfolio.main.composite.impl.presentation.cells.giftsSection.GiftCell
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftsSectionPresenter
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.api.presentation.cell.ItemMoveToProgressButtonCell
import inv.feature.promotions.api.presentation.cell.PortfolioPromotionBannerCell
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import inv.library.analytics.api.domain.logEventPairs
import inv.library.composite.cell.CompositeHeaderCell
import links.openUri
import unnamed.findViewRouter
import unnamed.navigateForward
import unnamed.showDialog

/**
 * Moved unchanged out of ClickEventHandler (app/events7/ClickEventHandler.kt): eventTypes 0 and 1,
 * since no built file or portfolio goal constructs them; eventType 2 (a nested list's holder), 3 (the gifts
 * section) and the library screen (else) stay. Each goes back into ClickEventHandler's when when its constructing screen comes in.
 * eventType 1 (the portfolio publications' header tracking) is back in ClickEventHandler's when
 * (session 22).
 */
class ClickEventHandlerOutlines(val target: Any, val eventType: Int) : CellActionListener {

    override fun handleEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
        when (eventType) {
            // case 0, moved unchanged from ClickEventHandler
            0 -> {
                val fragment = target as IboCancelOrderFragment
                // Only CLICK on the cancel button is handled. Every other item or event on this
                // screen is ignored.
                if(item is IboCancelOrderButtonCell && event == "CLICK"){
                    val analytics = fragment.viewModel.bondsAnalytics
                    // The ISIN is logged before the dialog opens, so the click is tracked even if
                    // the user then dismisses it.
                    logEventPairs(
                            analytics.tracker,
                            "BondsPublicOffering  OrderDetailView OrderCancellation Button Click",
                            "ISIN" to item.makeCancelOrderModel.isin,
                    )
                    // The confirm screen gets the order id, signature time, ISIN, account and
                    // signature, all from the cell's cancel model.
                    fragment.findViewRouter().showDialog(
                            IboCancelOrderConfirmScreen(
                            item.makeCancelOrderModel.orderId,
                            item.makeCancelOrderModel.simpleSignatureTime,
                            item.makeCancelOrderModel.isin,
                            item.makeCancelOrderModel.clientAccount,
                            item.makeCancelOrderModel.simpleSignature,
                    ))
                }
            }
        }
    }
}
