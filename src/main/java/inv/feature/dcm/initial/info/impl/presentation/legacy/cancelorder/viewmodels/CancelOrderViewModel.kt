/*
 * Loads an order by id and turns it into row cells and an app bar state. It also sends a cancel
 * request and shows its answer the same way. start shows placeholder rows first and then either
 * the order's rows or a full-screen error. cancelOrder marks loading, and on success rebuilds the
 * rows from the returned order; on failure it posts a snackbar message instead. Both requests go
 * through request, which wraps the repository result in a Result and lets coroutine cancellation
 * through. showOrder posts the rows and the app bar state together.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.bonds.BondsAnalytics
import app.cells.Cell
import app.feature.singletons.CancelOrderErrorState
import app.feature.singletons.CancelOrderState
import app.feature.singletons.CancelOrderToolbarViewState
import app.resources.ResourceText
import app.teldanor.CancelOrderRepository
import ibo.IboShowOrderModel
import ibo.details.mapping.CancelOrderMapper
import ibo.details.mapping.IboCancelOrderMapper
import ibo.details.mapping.IboResourcesHolder
import inv.core.android.livedata.SingleLiveEvent
import inv.design.components.icons.BadgeType
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells.IboCancelOrderBannerCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells.IboCancelOrderBasicHeaderCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells.IboCancelOrderButtonCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells.IboCancelOrderInfoFieldShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.cells.IboCancelOrderItemCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.utils.IboCancelOrderStatusCode
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import resources.getFormattedTextWithArgs
import resources.getText
import ru.melrano.investor.R

/**
 * The legacy cancel-order screen: loads the order by id ([start]), shows its rows and app bar,
 * and sends the cancel request ([cancelOrder]) that the confirmation dialog hands back.
 */
internal class CancelOrderViewModel(
    private val repository: CancelOrderRepository,
    private val resourceText: ResourceText,
    private val connectionInteractor: ConnectionInteractor,
    private val iboMapper: IboCancelOrderMapper,
    private val coreMapper: CancelOrderMapper,
    private val resourcesHolder: IboResourcesHolder,
    @JvmField val analytics: BondsAnalytics,
) : ViewModel() {

    /**
     * These four placeholder rows are shown by start until the order arrives.
     */
    private val shimmerCells: List<Cell> = listOf(
        IboCancelOrderInfoFieldShimmerCell(0),
        IboCancelOrderInfoFieldShimmerCell(0),
        IboCancelOrderInfoFieldShimmerCell(0),
        IboCancelOrderInfoFieldShimmerCell(8),
    )

    /**
     * Holds the shimmer rows while loading, the order's rows once loaded, or an empty list while a
     * full-screen error is shown.
     */
    private val itemsLiveData = MutableLiveData<List<Cell>>()
    val items: LiveData<List<Cell>>
        get() = itemsLiveData

    /**
     * Set to true before the cancel request and to false after it, whether the request succeeds or
     * fails.
     */
    private val loadingEvent = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingEvent

    /**
     * Set only by showError, so only the loading of start leads here, never a failed cancel.
     */
    private val errorStateLiveData = MutableLiveData<CancelOrderErrorState>()
    val errorState: LiveData<CancelOrderErrorState>
        get() = errorStateLiveData

    private val toolbarStateEvent = SingleLiveEvent<CancelOrderToolbarViewState>()
    val toolbarState: LiveData<CancelOrderToolbarViewState>
        get() = toolbarStateEvent

    /**
     * Each value pairs the message text with the drawable id of its icon.
     */
    private val snackBarLiveEvent = SingleLiveEvent<Pair<String, Int>>()
    val snackBarEvent: LiveData<Pair<String, Int>>
        get() = snackBarLiveEvent

    fun start(orderId: String) {
        // The placeholders are set before the coroutine starts, so they are already posted when
        // start returns.
        itemsLiveData.value = shimmerCells
        viewModelScope.launch {
            val result = request { repository.getCancelOrderStatus(orderId) }
            result
                .onSuccess {
                    // An error in the answer wins over a body. An answer with neither shows the
                    // loading error, as a failed request does.
                    when {
                        it.error != null -> showError(it.error.title, it.error.message)
                        it.body != null -> {
                            // Analytics is tracked only when a body arrives, before the body is
                            // mapped for display.
                            analytics.trackOrderDetailShown(it.body.isin, it.body.orderStatus)
                            showOrder(iboMapper.convert(it.body))
                        }
                        else -> showLoadingError()
                    }
                }
                .onFailure { showLoadingError() }
        }
    }

    fun cancelOrder(model: IboMakeCancelOrderModel) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so the LiveData values can be set directly,
            // without postValue.
            loadingEvent.value = true
            val result = request { repository.makeCancelOrder(model) }
            result
                .onSuccess {
                    when {
                        // A cancel error keeps the current rows and only shows a snackbar with the
                        // server's message, while start replaces the rows with an error screen.
                        it.error != null -> snackBarLiveEvent.value =
                            Pair(it.error.message, R.drawable.ds_ic_36_round_speech_bubble_exclamation)
                        // A successful cancel answers with the order again, and the rows and app
                        // bar are rebuilt from it.
                        it.body != null -> showOrder(iboMapper.convert(it.body))
                        else -> showDefaultError()
                    }
                }
                .onFailure { showDefaultError() }
            // This line runs after success or failure alike, because request never throws except
            // on cancellation, which skips it.
            loadingEvent.value = false
        }
    }

    /** Runs the request; cancellation is rethrown, any other error becomes a failed result. */
    private suspend fun request(call: suspend () -> IboShowOrderModel): Result<IboShowOrderModel> =
        try {
            Result.success(call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    private fun showError(title: String, description: String) {
        // The rows are emptied so that only the error state is left on screen.
        itemsLiveData.value = listOf()
        errorStateLiveData.value = CancelOrderErrorState(title, description, R.drawable.ds_ill_256_not_found)
    }

    private fun showLoadingError() {
        showError(
            resourceText.getText(R.string.ibo_error_loading_failed_title),
            resourceText.getText(R.string.ibo_error_loading_failed_description),
        )
    }

    private fun showDefaultError() {
        snackBarLiveEvent.value = Pair(
            resourceText.getText(R.string.ibo_cancel_order_default_error_title),
            R.drawable.ds_ic_36_round_speech_bubble_exclamation,
        )
    }

    /**
     * The hint defaults to empty and isLinked to true; only the date rows pass false.
     */
    private fun item(titleRes: Int, value: String, hint: String = "", isLinked: Boolean = true): Cell =
        IboCancelOrderItemCell(resourceText.getText(titleRes), value, hint, isLinked)

    private fun showOrder(state: CancelOrderState) {
        // An empty date string means the order has no such date, so its row is left out.
        val hasDoneDate = state.executionDate.isNotEmpty()
        val hasCancelDate = state.cancellationDate.isNotEmpty()
        // The order of add calls is the on-screen row order; optional rows are left out when
        // their value is empty.
        itemsLiveData.value = buildList {
            add(IboCancelOrderBasicHeaderCell(resourceText.getText(R.string.ibo_cancel_order_details)))
            if (state.errorText.isNotEmpty()) {
                // The banner appears only with non-empty error text, styled by the order status.
                add(IboCancelOrderBannerCell(state.errorText, state.orderStatus.bannerStyle))
            }
            add(item(R.string.ibo_cancel_order_series, state.bondSeries))
            add(item(R.string.ibo_cancel_order_type, state.orderType))
            add(item(R.string.ibo_cancel_order_bonds_count, state.desiredQuantity))
            if (state.offeringPriceInPercent.isNotEmpty()) {
                add(item(R.string.ibo_cancel_order_placement_price, state.offeringPriceInPercent, state.offeringPriceHint))
            }
            add(item(R.string.ibo_cancel_order_nominal_price, state.nominalValue))
            if (state.couponRate.isNotEmpty()) {
                add(item(R.string.ibo_cancel_order_coupon_rate, state.couponRate))
            }
            add(
                item(
                    R.string.ibo_cancel_order_accrued_interest,
                    state.accruedInterest.ifEmpty { resourceText.getText(R.string.ibo_cancel_order_accrued_interest_dash) },
                )
            )
            add(item(R.string.ibo_cancel_order_commission, state.commissionAmount, state.commissionHint))
            add(item(R.string.ibo_cancel_order_account, state.clientAccount))
            // Each date row links to the next only when a later date row follows it.
            add(item(R.string.ibo_cancel_order_creation_date, state.creationDate, isLinked = hasDoneDate || hasCancelDate))
            // Example: with a creation date and a done date but no cancel date, the creation row
            // is linked and the done row is not.
            if (hasDoneDate) {
                add(item(R.string.ibo_cancel_order_done_date, state.executionDate, isLinked = hasCancelDate))
            }
            if (hasCancelDate) {
                add(item(R.string.ibo_cancel_order_cancel_date, state.cancellationDate, isLinked = false))
            }
            if (state.isPossibleToCancel) {
                // The cancel button is added only when the order can still be cancelled;
                // coreMapper builds the button's model from the same state.
                add(IboCancelOrderButtonCell(coreMapper.convert(state)))
            }
        }

        val res = resourcesHolder.resources
        val status = state.orderStatus
        // An amount of 5 000 shows as "~5 000" for an order in progress and as "−5 000", with a
        // minus sign, otherwise. bottomSubtitle is "issuer • quantity" when the status shows its
        // subtitle, else just the quantity.
        toolbarStateEvent.value = CancelOrderToolbarViewState(
            logoUrl = state.logoUrl,
            badgeType = if (status.hasClockBadge) BadgeType.CLOCK else BadgeType.DEFAULT,
            statusText = res.getText(status.statusTextRes),
            // An order in progress shows its amount as approximate, any other as an outgoing sum.
            investmentValue = if (status == IboCancelOrderStatusCode.IN_PROGRESS)
                "~${state.investmentValue}"
            else
                "\u2212${state.investmentValue}",
            issuerShortName = res.getFormattedTextWithArgs(
                R.string.ibo_cancel_order_collapsing_title,
                args = arrayOf<Any>(state.issuerShortName),
            ),
            bottomSubtitle = if (status.showSubtitle)
                "${state.issuerShortName} • ${state.desiredQuantity}"
            else
                state.desiredQuantity,
            backgroundStyle = status.backgroundStyle,
            badgeStyle = status.badgeStyle,
            shimmerVisible = false,
            title = res.getText(R.string.ibo_cancel_order_bonds_buying),
            subtitle = state.issuerShortName,
        )
    }
}
