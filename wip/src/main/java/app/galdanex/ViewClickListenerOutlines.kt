package app.galdanex

import app.workflow.widget.ActionWidgetPresenter
import android.view.View
import app.amount.widget.DecimalFieldPresenter
import app.velnotro.ui.InstrumentCardHolder
import app.portfolio9.PortfolioStore
import inv.feature.techcollection.impl.presentation.fragment.QualeNoFragment
import inv.feature.qualeno.impl.presentation.viewmodel.ContentState
import inv.feature.tradeoperations.impl.presentation.screens.OrderFragment
import inv.feature.tutorials.api.presentation.cell.TutorialBannerCell
import inv.feature.tutorials.article.presentation.fragment.ArticleListFragment
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import inv.pdf.viewer.presentation.UrlPdfViewerFragment
import inv.pdf.viewer.presentation.base.PdfViewerFragment
import inv.player.presentation.view.VideoPanelView
import ru.pellalor.nova.components.calendar.DesignHorizontalCalendarField
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.sberinvestor.market.presentation.navigation.ConfirmOrderDialogScreen
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment
import ru.melrano.sberinvestor.market.view.trade.BuyFragment
import ru.melrano.sberinvestor.presentation.UnavailableFragment
import supplementary.SupplementaryViewHolder
import unnamed.CommonUtils2
import java.math.BigDecimal
import java.util.Currency

/**
 * Moved unchanged out of ViewClickListener (app/galdanex/ViewClickListener.kt): every action but
 * the video panel's rotate button (7) and the library's back button (5), with the else branch, since no built file or goal screen
 * constructs them. Each goes back into ViewClickListener's when when its constructing screen comes in.
 * Back in the when, as they compile as written: 3, 4, 12 and 14.
 * Back too (session 23): 8, the month calendar's next page (DesignHorizontalCalendarField gives its
 * viewPager under the name that the case reads, monthPager).
 * Case 11 (the decimal field's suggest cross, AmountWidgetView) is back (session 25, part KND):
 * showSuggestions is SuggestConfigImpl.resetSearch, what the cross of each suggest field does.
 * Case 10 (the text cell's tap, CellWidgetView) is back (session 26, part DEF): the presenter's event
 * subject, the value that onEventSent subscribes, is eventSubject (one edited line).
 */
class ViewClickListenerOutlines(
    private val target: Any,
    private val action: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // case 0, moved unchanged from ViewClickListener
            0 -> {
                val qualeNoVm = (target as QualeNoFragment).getViewModel()
                // LOADING is set before the load starts, so any state the load posts afterwards
                // replaces it instead of being overwritten by it.
                qualeNoVm.mutableContentState.k(ContentState.LOADING)
                qualeNoVm.loadQualeNo()
            }

            // case 1, moved unchanged from ViewClickListener
            1 -> {
                val orderViewModel = (target as OrderFragment).getViewModel()
                orderViewModel.onActionClick()
            }

            // case 2, moved unchanged from ViewClickListener
            2 -> {
                val tutorialBannerCell = target as TutorialBannerCell
                tutorialBannerCell.onBannerClick(view, null)
            }

            // case 6, moved unchanged from ViewClickListener
            6 -> {
                val pdfViewerFragment: PdfViewerFragment = target as UrlPdfViewerFragment
                pdfViewerFragment.retryLoading()
            }

            // case 9, moved unchanged from ViewClickListener
            9 -> {
                val textField = target as DesignTextInputBaseField
                // Focus comes first so the shown keyboard attaches to this edit text.
                textField.getEditText().requestFocus()
                textField.setKeyboardVisible(true)
            }

            // case 13, moved unchanged from ViewClickListener
            13 -> {
                val marketFragment = target as InstrumentFilterFragment
                val filterStore = marketFragment.getViewModel().filterStore
                val viewFilterState = filterStore.state.current

                // Reset to the initial filter, keeping only the current first value
                val updated = PortfolioStore.initialState.copy(viewFilterState.category)
                filterStore.setCurrent(updated)
            }

            // case 15, moved unchanged from ViewClickListener
            15 -> {
                val buyFragment = target as BuyFragment
                val analytics = buyFragment.getAnalytics()
                analytics.trackOrderConfirm(
                    buyFragment.getScreen().transactionType == TransactionType.BUY.name
                )

                // Blocks repeat taps while the order is sent or the dialog is open. This listener
                // never re-enables it.
                view.isClickable = false

                val orderType = buyFragment.getViewModel().orderType
                // Stop-loss and take-profit orders are sent at once with a loading overlay. All
                // other types go through the confirmation dialog first.
                if (orderType == OrderType.STOPLOSS || orderType == OrderType.TAKEPROFIT) {
                    buyFragment.getViewModel().confirmEnabled.i(false)
                    buyFragment.getBinding().loadingOverlay.container.visibility = View.VISIBLE
                    buyFragment.getViewModel().sendOrder()
                } else {
                    // Reset before the dialog opens, so the flag reflects only this confirmation
                    // attempt.
                    buyFragment.getViewModel().isOrderPlaced = false

                    val router = CommonUtils2.getRouter(buyFragment)
                    val agreementName = buyFragment.getScreen().agreementName
                    val agreementId = buyFragment.getScreen().agreementId
                    val instrumentISIN = buyFragment.getScreen().instrumentIsin
                    val orderVm = buyFragment.getViewModel()

                    // Without a company, the logo value is an empty string.
                    val companyLabel = orderVm.company?.let { c ->
                        orderVm.logoUrlResolver.resolve(c.logoUrlSmall)
                    } ?: ""

                    val orderId = orderVm.getOrderId()
                    val orderTypeName = orderVm.orderType.name
                    val transactionTypeName = orderVm.transactionType.name
                    val instrumentSymbol = orderVm.quantity
                    // Missing values default instead of blocking the dialog: lots become 0, and
                    // price and cost become zero. The fee value alone may stay null.
                    val portfolioAmount = orderVm.lotsCount.d() ?: 0L
                    val currency = orderVm.getLimitPrice().value.toString()
                    val agreementNumber = orderVm.agreement?.agreementId ?: ""
                    val price = orderVm.price.d()?.value ?: BigDecimal.ZERO

                    val timezone = orderVm.feeResult
                        .d()
                        ?.data
                        ?.value

                    val buyCost = orderVm.cost.d()?.value ?: BigDecimal.ZERO
                    val instrumentType = orderVm.getTotalAmount().value

                    val currencySymbol = when (orderVm.getInstrumentType()) {
                        InstrumentType.STOCK,
                        InstrumentType.ETF -> buyFragment.getString(R.string.stock_r)

                        InstrumentType.BOND -> buyFragment.getString(R.string.bond_r)
                        // Currency.getInstance throws if currencyCode is not a valid ISO 4217
                        // code.
                        InstrumentType.CURRENCY ->
                            Currency.getInstance(orderVm.currencyCode).symbol

                        else -> buyFragment.getString(R.string.paper_r)
                    }

                    // The arguments are positional, so their order must match the
                    // ConfirmOrderDialogScreen constructor exactly.
                    val dialogScreen = ConfirmOrderDialogScreen(
                        agreementName,
                        instrumentISIN,
                        agreementId,
                        instrumentSymbol,
                        portfolioAmount,
                        orderTypeName,
                        transactionTypeName,
                        currency,
                        orderId,
                        companyLabel,
                        agreementNumber,
                        price,
                        timezone,
                        buyCost,
                        instrumentType,
                        currencySymbol
                    )

                    CommonUtils2.showDialog(router, dialogScreen)
                }
            }

            // case 16, moved unchanged from ViewClickListener
            16 -> {
                val availabilityVm = (target as UnavailableFragment).getViewModel()
                availabilityVm.invalidateSettings()
            }

            // case else, moved unchanged from ViewClickListener
            else -> {
                val instrumentHolder = target as InstrumentCardHolder
                // A holder with no bound item ignores the click.
                instrumentHolder.getBoundItem()?.let(instrumentHolder.onItemClick)
            }
        }
    }
}
