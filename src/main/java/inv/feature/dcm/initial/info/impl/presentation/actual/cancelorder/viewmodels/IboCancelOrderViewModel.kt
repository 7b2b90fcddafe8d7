/*
 * Shows one bond offering order's details and lets the user cancel it. load asks
 * CancelOrderRepository for the order's status and turns the reply into one of two things: a
 * full-screen error with an empty list, or a list of detail cells plus a toolbar state built from
 * the converted body. A click on the cancel button cell emits confirmCancel, and the screen is
 * expected to answer with cancelOrder. cancelOrder wraps makeCancelOrder in the loading event,
 * rebuilds the same details from a successful reply and reports failures as a short message
 * instead of replacing the screen.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels

import app.analytics.bonds.BondsAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cells.Cell
import inv.core.android.livedata.SingleLiveEvent
import inv.design.components.icons.BadgeType
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderBannerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderBasicHeaderCell
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderButtonCell
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderInfoFieldShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.utils.IboCancelOrderStatusCode
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import ibo.presentation.CancelOrderItemFactory
import ibo.presentation.createItemCell
import ibo.presentation.IboCancelOrderConverter
import ibo.presentation.ResourceHolder
import ibo.IboShowOrderModelBody
import app.teldanor.CancelOrderRepository
import app.resources.ResourceText
import app.resources.ResourceText.ResourceTextDefaults
import resources.getFormattedTextWithArgs
import resources.getText
import ru.melrano.investor.R
import utils.CellAction
import inv.library.analytics.api.domain.logEventPairs
import app.singletons.IboCancelOrderErrorState
import app.singletons.IboCancelOrderToolbarViewState

/**
 * Both the status query and the cancel request go through orderInteractor. detailsMapper turns a
 * reply body into the display model. cellFactory and appBarFactory supply the resources for list
 * rows and toolbar texts.
 */
class IboCancelOrderViewModel(
    private val orderInteractor: CancelOrderRepository,
    private val resourceProvider: ResourceText,
    private val connectionInteractor: ConnectionInteractor,
    private val detailsMapper: IboCancelOrderConverter,
    private val cellFactory: CancelOrderItemFactory,
    private val appBarFactory: ResourceHolder,
    internal val analytics: BondsAnalytics
) : ViewModel() {

    /**
     * Four fixed placeholder cells built once per ViewModel. The first three take 0 and the last
     * takes 8.
     */
    val shimmerCells: List<Cell> = listOf(
        IboCancelOrderInfoFieldShimmerCell(0),
        IboCancelOrderInfoFieldShimmerCell(0),
        IboCancelOrderInfoFieldShimmerCell(0),
        IboCancelOrderInfoFieldShimmerCell(8)
    )

    /**
     * Written with postValue. Holds an empty list after a load error and the built detail rows
     * after a successful load or cancel.
     */
    private val cellsLiveData = MutableLiveData<List<Cell>>()
    val cells: LiveData<List<Cell>>
        get() = cellsLiveData

    /**
     * Holds the message text and a drawable resource id for its icon. It is only set on the cancel
     * path, from a server error message or the default cancel error text.
     */
    private val errorMessageEvent = SingleLiveEvent<Pair<String, Int>>()
    val errorMessage: LiveData<Pair<String, Int>>
        get() = errorMessageEvent

    /**
     * Only cancelOrder raises this flag, and cancelIboOrder lowers it in both its success and
     * failure branches.
     */
    private val loadingEvent = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingEvent

    /**
     * Full-screen error with title, description and illustration. It is only set when loading the
     * details fails or the server reports an error for the status query.
     */
    private val stateLiveData = MutableLiveData<IboCancelOrderErrorState>()
    val state: LiveData<IboCancelOrderErrorState>
        get() = stateLiveData

    /**
     * Toolbar state, posted by showOrderDetails right after the cells. It therefore follows both a
     * successful load and a successful cancel.
     */
    private val contentEvent = SingleLiveEvent<IboCancelOrderToolbarViewState>()
    val content: LiveData<IboCancelOrderToolbarViewState>
        get() = contentEvent

    private val confirmCancelEvent = SingleLiveEvent<IboMakeCancelOrderModel>()

    /** The order whose cancellation the user asked for, to be confirmed. */
    val confirmCancel: LiveData<IboMakeCancelOrderModel>
        get() = confirmCancelEvent

    /**
     * A list cell's event: a click on the cancel button is logged with the bond's ISIN and asks
     * for confirmation of that order's cancellation. Other cells and events change nothing.
     */
    fun onCellAction(action: CellAction) {
        val cell = action.cell
        if (cell is IboCancelOrderButtonCell && action.event == "CLICK") {
            analytics.tracker.logEventPairs(
                "BondsPublicOffering  OrderDetailView OrderCancellation Button Click",
                "ISIN" to cell.makeCancelOrderModel.isin,
            )
            // Set directly rather than posted, so it is delivered during this call, which is
            // expected to run on the main thread.
            confirmCancelEvent.value = cell.makeCancelOrderModel
        }
    }

    /**
     * Runs in viewModelScope, so the request stops when the ViewModel is cleared. Calling it again
     * starts another request without cancelling an earlier one.
     */
    fun load(orderId: String) {
        viewModelScope.launch {
            getIboOrderDetails(orderId)
        }
    }

    /**
     * Loading is raised before the request so the screen can block repeat taps. If the coroutine
     * is cancelled, the rethrown CancellationException skips both resets, and loading stays true.
     */
    fun cancelOrder(model: IboMakeCancelOrderModel) {
        viewModelScope.launch {
            loadingEvent.value = true
            cancelIboOrder(model)
        }
    }

    private suspend fun getIboOrderDetails(orderId: String) {
        // Cancellation is rethrown so the coroutine can stop; other errors become a failed result
        val result = try {
            Result.success(orderInteractor.getCancelOrderStatus(orderId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result
            .onSuccess {
                // The error object wins even when a body is also present. A reply with neither an
                // error nor a body is handled like a transport failure.
                if (it.error != null) {
                    // The list is emptied so stale rows don't stay under the error state, which
                    // carries the server's own title and message.
                    cellsLiveData.postValue(listOf())
                    stateLiveData.value = IboCancelOrderErrorState(
                        it.error.title,
                        it.error.message,
                        R.drawable.ds_ill_256_not_found
                    )
                } else if (it.body != null) {
                    // The ISIN and status are logged before the cells are built, so the event
                    // fires even if building the cells fails.
                    analytics.trackOrderDetailShown(it.body.isin, it.body.orderStatus)
                    showOrderDetails(it.body)
                } else {
                    showLoadingError()
                }
            }.onFailure { showLoadingError() }
    }

    private suspend fun cancelIboOrder(model: IboMakeCancelOrderModel) {
        // Cancellation is rethrown so the coroutine can stop; other errors become a failed result
        val result = try {
            Result.success(orderInteractor.makeCancelOrder(model))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result
            .onSuccess {
                // A server-side refusal keeps the current details on screen and only shows the
                // message with the speech-bubble icon.
                if (it.error != null) {
                    errorMessageEvent.value = Pair(it.error.message, R.drawable.ds_ic_36_round_speech_bubble_exclamation)
                } else if (it.body != null) {
                    // The cancel reply carries a fresh body, so the list and toolbar are rebuilt.
                    // A changed status can, for example, drop the button when the order is no
                    // longer cancelable.
                    showOrderDetails(it.body)
                } else {
                    showDefaultError()
                }
                loadingEvent.value = false
            }.onFailure {
                showDefaultError()
                loadingEvent.value = false
            }
    }

    /**
     * Uses the generic loading-failed texts with the not-found illustration, the same illustration
     * as server-reported load errors.
     */
    private fun showLoadingError() {
        cellsLiveData.postValue(listOf())
        stateLiveData.value = IboCancelOrderErrorState(
            title = resourceProvider.getText(R.string.ibo_error_loading_failed_title),
            resourceProvider.getText(R.string.ibo_error_loading_failed_description),
            R.drawable.ds_ill_256_not_found
        )
    }

    /**
     * Only the title text is sent. The icon matches the one used for server cancel errors.
     */
    private fun showDefaultError() {
        errorMessageEvent.value = Pair(
            resourceProvider.getText(R.string.ibo_cancel_order_default_error_title),
            R.drawable.ds_ic_36_round_speech_bubble_exclamation
        )
    }

    /**
     * Rows follow a fixed order: header, optional banner, series, type, count, optional placement
     * price, nominal, optional coupon, accrued interest, commission, account, the dates, and an
     * optional button. The list is posted first, then the toolbar state.
     */
    private fun showOrderDetails(resp: IboShowOrderModelBody) {
        val orderDetails = detailsMapper.convert(resp)
        val cells = buildList<Cell> {


            val res = cellFactory.resources
            val title =
                ResourceTextDefaults.textDefault(res, R.string.ibo_cancel_order_details)
            add(IboCancelOrderBasicHeaderCell(title))

            // The banner and its style come from the status and are left out when the banner text
            // is empty. The placement price and coupon rate rows below follow the same
            // skip-when-empty rule.
            if (orderDetails.bannerText.isNotEmpty()) {
                add(
                    IboCancelOrderBannerCell(
                        orderDetails.bannerText,
                        orderDetails.status.bannerStyle
                    )
                )
            }

            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_series,
                    value = orderDetails.bondSeries
                )
            )

            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_type,
                    value = orderDetails.orderType
                )
            )

            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_bonds_count,
                    value = orderDetails.bondsCount
                )
            )

            if (orderDetails.placementPrice.isNotEmpty()) {
                add(
                    cellFactory.createItemCell(
                        titleRes = R.string.ibo_cancel_order_placement_price,
                        value = orderDetails.placementPrice,
                        hint = orderDetails.placementPriceHint
                    )
                )
            }

            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_nominal_price,
                    value = orderDetails.nominalPrice
                )
            )


            if (orderDetails.couponRate.isNotEmpty()) {
                add(
                    cellFactory.createItemCell(
                        titleRes = R.string.ibo_cancel_order_coupon_rate,
                        value = orderDetails.couponRate
                    )
                )
            }

            // This row is never left out. An empty value is replaced by the dash string, so it
            // still appears in the list.
            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_accrued_interest,
                    value = orderDetails.accruedInterest.ifEmpty {
                        res.getText(
                            R.string.ibo_cancel_order_accrued_interest_dash
                        )
                    }
                ),
            )

            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_commission,
                    value = orderDetails.commissionAmount,
                    hint = orderDetails.commissionHint
                )
            )

            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_account,
                    value = orderDetails.clientAccount
                )
            )

            // isLinked ties a date row to the next one. Creation is linked when any later date
            // exists, execution only when a cancellation follows, and cancellation, being last,
            // never is. For example, with execution empty and cancellation set: creation is
            // linked, there is no done row, and the cancel row is unlinked.
            val hasDoneDate = orderDetails.executionDate.isNotEmpty()
            val hasCancelDate = orderDetails.cancellationDate.isNotEmpty()

            add(
                cellFactory.createItemCell(
                    titleRes = R.string.ibo_cancel_order_creation_date,
                    value = orderDetails.creationDate,
                    isLinked = hasDoneDate || hasCancelDate
                )
            )

            if (hasDoneDate) {
                add(
                    cellFactory.createItemCell(
                        titleRes = R.string.ibo_cancel_order_done_date,
                        value = orderDetails.executionDate,
                        isLinked = hasCancelDate
                    )
                )
            }

            if (hasCancelDate) {
                add(
                    cellFactory.createItemCell(
                        titleRes = R.string.ibo_cancel_order_cancel_date,
                        value = orderDetails.cancellationDate,
                        isLinked = false,
                    )
                )
            }

            // The params built here are what onCellAction later emits through confirmCancel, so
            // the confirmed order is the one shown.
            if (orderDetails.cancelable) {
                val params = cellFactory.converter.convert(orderDetails)
                add(IboCancelOrderButtonCell(params))
            }
        }

        cellsLiveData.postValue(cells)


        //AppBar
        val appBarRes = appBarFactory.resources
        // The amount is prefixed with "~" for IN_PROGRESS and with "−" (minus sign) otherwise; for
        // example, "10 000" becomes "~10 000" or "−10 000". The subtitle joins issuer name and
        // count with " • " only when the status asks for it; otherwise it shows just the count.
        contentEvent.postValue(
            IboCancelOrderToolbarViewState(
                logoUrl = orderDetails.logoUrl,
                badgeType = if (orderDetails.status.hasClockBadge) BadgeType.CLOCK else BadgeType.DEFAULT,
                appBarRes.getText(orderDetails.status.statusTextRes),
                investmentValue = if (orderDetails.status == IboCancelOrderStatusCode.IN_PROGRESS)
                    "~${orderDetails.investmentValue}"
                else
                    "−${orderDetails.investmentValue}",
                issuerShortName = appBarRes.getFormattedTextWithArgs(
                    R.string.ibo_cancel_order_collapsing_title,
                    args = arrayOf<Any>(orderDetails.issuerShortName)
                ),
                bottomSubtitle = if (orderDetails.status.showSubtitle)
                    "${orderDetails.issuerName} • ${orderDetails.bondsCount}"
                else
                    orderDetails.bondsCount,
                orderDetails.status.backgroundStyle,
                orderDetails.status.badgeStyle,
                false,
                appBarRes.getText(R.string.ibo_cancel_order_bonds_buying),
                orderDetails.issuerShortName
            )
        )
    }
}
