/*
 * Routes cell events to one of several screen-specific handlers, chosen by the eventType fixed at
 * construction. Each branch casts target to the one type it expects, so target and eventType must
 * be paired correctly, or the first event throws ClassCastException. Branches log analytics, then
 * show a dialog or navigate forward through the router found in the fragment's parents, open a URI
 * or URL, or pass the event to another cell. Three branches act only on the "CLICK" event;
 * branches 1 and 2 act on any event string.
 */
package app.events7

import cellactions.CellActionListener
import cellactions.CellEventArgs
import app.cells.BindableItem
import deeplink2.DeepLinks
import inv.feature.portfolio.main.composite.impl.presentation.cells.giftsSection.GiftCell
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftsSectionPresenter
import inv.coreui.extensions.openUrlSafely
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.api.presentation.cell.ItemMoveToProgressButtonCell
import inv.feature.promotions.api.presentation.cell.PortfolioPromotionBannerCell
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.library.impl.presentation.fragment.LibraryFragment
import app.currency3.UiHelpers
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.composite.impl.presentation.renderer.PortfolioPublicationsFragmentDelegate
import inv.library.composite.cell.CompositeHeaderCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells.IboCancelOrderButtonCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation.IboCancelOrderConfirmScreen
import inv.library.analytics.api.domain.logEventPairs
import unnamed.showDialog

// eventType selects which screen's cell handling this instance performs on target
class ClickEventHandler(val target: Any, val eventType: Int) : CellActionListener {

    /**
     * Only eventType decides the branch; item type and event string are checked inside each
     * branch, and unmatched combinations do nothing.
     */
    override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
        when (eventType) {
            // case 0, moved back from wip ClickEventHandlerOutlines
            0 -> {
                // Branch 0 needs target to be an IboCancelOrderFragment.
                val fragment = target as IboCancelOrderFragment
                if(item is IboCancelOrderButtonCell && event == "CLICK"){
                    val analytics = fragment.viewModel.analytics
                    // Logs the cancellation click with the order's ISIN as its only parameter,
                    // before the dialog opens.
                    analytics.tracker.logEventPairs(
                            "BondsPublicOffering  OrderDetailView OrderCancellation Button Click",
                            "ISIN" to item.makeCancelOrderModel.isin,
                    )
                    // All confirm-screen arguments come from the cell's makeCancelOrderModel; a
                    // null simpleSignature is passed as an empty string through orEmpty.
                    fragment.findConveyRouterInParents().showDialog(
                            IboCancelOrderConfirmScreen(
                            item.makeCancelOrderModel.orderId,
                            item.makeCancelOrderModel.simpleSignatureTime,
                            item.makeCancelOrderModel.isin,
                            item.makeCancelOrderModel.clientAccount,
                            item.makeCancelOrderModel.simpleSignature.orEmpty(),
                    ))
                }
            }
            // case 1, moved unchanged from ClickEventHandler
            1 -> {
                val presenter = target as PortfolioPublicationsFragmentDelegate
                // Only CompositeHeaderCell is handled; every other cell is ignored, whatever the
                // event string.
                when (item) {
                    is CompositeHeaderCell -> {
                        presenter.analytics.trackElement(presenter.sectionModel, SectionElement.HEADER_BUTTON)
                    }
                }
            }
            // case 2, moved back from wip ClickEventHandlerOutlines
            2 -> {
                // A null cell on the holder makes the safe call skip forwarding, so the event is
                // dropped.
                val wrapper = target as BindableItem.HolderRef
                // forwards the event to the listener of the item currently bound to the holder
                wrapper.holder.cell?.notifyEvent(item, event, args)
            }
            3 -> {
                val presenter = target as GiftsSectionPresenter
                // Non-click events from any gift-section cell are ignored.
                if (event == "CLICK") {
                    when (item) {
                        is GiftCell -> {
                            // Analytics receives the promotion type, the instrument ticker and the
                            // instrument ISIN.
                            presenter.viewModel.analytics.onPortfolioPromotionsClick(item.data.promotionType, item.data.instrumentId.ticker, item.data.instrumentIsin)
                            // For ticker ABC and classcode XYZ, the builder adds authority asset
                            // and query main_type=stock_and_dr&ticker=ABC&classcode=XYZ to the
                            // base deep link.
                            val uri = DeepLinks.createBaseBuilder()
                                    .authority("asset")
                                    .appendQueryParameter("main_type", "stock_and_dr")
                                    .appendQueryParameter("ticker", item.data.instrumentId.ticker)
                                    .appendQueryParameter("classcode", item.data.instrumentId.classcode)
                                    .build()

                            UiHelpers.openUri(presenter.fragment, uri)
                        }
                        is ItemMoveToProgressButtonCell -> {
                            presenter.viewModel.analytics.onPortfolioGiftHowToUseClick(item.type)
                            // The sale-conditions screen gets the button's type and the fixed
                            // source "PORTFOLIO".
                            presenter.fragment.findConveyRouterInParents().navigateForward(SaleConditionsScreen(item.type, "PORTFOLIO")) }

                        is PortfolioPromotionBannerCell -> {
                            // Only banners whose action is PROGRESS react; any other action does
                            // nothing.
                            if (item.promotion.action == ButtonAction.PROGRESS) {
                                presenter.viewModel.analytics.onPortfolioPromotionBannerClick(item.name)
                                // Here the banner's name, not a type, is both the analytics value
                                // and the screen argument.
                                presenter.fragment.findConveyRouterInParents().navigateForward(SaleConditionsScreen(item.name, "PORTFOLIO"))
                            }
                        }
                    }
                }
            }
            // case else, moved back from wip ClickEventHandlerOutlines
            else -> {
                // Every eventType other than 0 to 3 lands here, so target must then be a
                // LibraryFragment.
                val fragment = target as LibraryFragment
                when (event) {
                    "CLICK" -> {
                        if (item is BannerCell) {
                            // A null banner id skips the call; otherwise the id is converted to
                            // Int and given to handlePromoBannerClick.
                            item.model.id?.toInt()?.run(fragment.viewModel::handlePromoBannerClick)
                        } else {
                            val viewModel = fragment.viewModel
                            // Cells other than banners log a generic element click with the screen
                            // name.
                            viewModel.analytics.logElementClicked(viewModel.screenName)
                        }
                        // A String first argument wins; otherwise only a BannerCell can supply its
                        // actionLink, so other cells without a String argument open nothing.
                        val actionLink = args.firstOrNull() as? String
                                ?: (item as? BannerCell)?.model?.actionLink
                        if (actionLink != null) {
                            // Runs after the banner or analytics step, so both the tracking and
                            // the URL opening happen on one click.
                            fragment.openUrlSafely(actionLink)
                        }
                    }
                }
            }
        }
    }
}
