/*
 * Drives a screen that shows one IPO order and lets the user cancel it, publishing cells, toolbar
 * state, a loading flag, a full-screen error state and snackbar messages as LiveData. load, which
 * loadOrder and retry also reach, checks connectivity, shows shimmer placeholders and an empty
 * toolbar, then fetches the order through the repository. A returned body goes through
 * buildOrderContent, which turns it into cells and a toolbar state; any other outcome replaces the
 * cells with an error state. cancelOrder makes the same connectivity check, raises the loading
 * flag, sends the cancel request and reports failures as snackbars. Each request runs in its own
 * viewModelScope coroutine.
 */
package inv.feature.ipo.info.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import androidx.annotation.StringRes
import app.cells.Cell
import inv.feature.ipo.coreui.domain.model.IpoProductTypeNew
import inv.feature.ipo.info.impl.presentation.utils.IpoCancelOrderStatusCode
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelOrderBannerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelOrderBasicHeaderCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelOrderButtonCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelOrderInfoFieldShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelOrderItemCell
import ipo.mapper2.CancelIpoOrderNewMapper
import ipo.mapper2.IpoCancelOrderConverter
import ipo.mapper2.IpoResourcesHolder
import ipo.model.IpoShowOrderBody
import ipo.order.IpoOrderCanceller
import app.resources.ResourceText
import resources.getFormattedTextWithArgs
import java.util.concurrent.CancellationException
import app.ipo.state.IpoCancelOrderErrorState
import app.ipo.state.IpoCancelOrderToolbarViewState

/**
 * The repository serves both fetching and cancelling. detailsMapper turns a response body into the
 * details read by buildOrderContent, and cancelOrderModelMapper builds the model carried by the
 * cancel button. uiMapper supplies the resources used for the toolbar texts, while
 * resourceProvider resolves the cell labels and error texts.
 */
class IpoCancelOrderViewModel(
    private val repository: IpoOrderCanceller,
    private val resourceProvider: ResourceText,
    private val connectionInteractor: ConnectionInteractor,
    private val detailsMapper: IpoCancelOrderConverter,
    private val cancelOrderModelMapper: CancelIpoOrderNewMapper,
    private val uiMapper: IpoResourcesHolder,
) : ViewModel() {
    private val mutableCells = MutableLiveData<List<Cell>>()
    /**
     * The pair holds the message text and the drawable resource id of the icon shown beside it.
     */
    private val mutableSnackbar = MutableLiveData<Pair<String, Int>>()
    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Set whenever the content cannot be shown; every setter also empties the cell list.
     */
    private val mutableError = MutableLiveData<IpoCancelOrderErrorState>()
    /**
     * Toolbar and header state, with shimmerVisible true while the order is loading.
     */
    private val mutableContent = MutableLiveData<IpoCancelOrderToolbarViewState>()

    /**
     * Four placeholder cells, shown as the whole list while an order is loading.
     */
    val shimmerCells: List<Cell> = listOf(
        IpoCancelOrderInfoFieldShimmerCell(0),
        IpoCancelOrderInfoFieldShimmerCell(0),
        IpoCancelOrderInfoFieldShimmerCell(0),
        IpoCancelOrderInfoFieldShimmerCell(8),
    )

    /**
     * Read-only views of the mutable holders above, so only this class can publish new values.
     */
    val cells: LiveData<List<Cell>> = mutableCells
    val snackbar: LiveData<Pair<String, Int>> = mutableSnackbar
    val loading: LiveData<Boolean> = mutableLoading
    val error: LiveData<IpoCancelOrderErrorState> = mutableError
    val content: LiveData<IpoCancelOrderToolbarViewState> = mutableContent

    /** The order last asked for, which retry loads again. */
    private var lastOrderId = ""

    /**
     * Builds one label/value row. The label comes from a string resource. By default the
     * accessibility text equals the visible value, the divider is shown and the subtitle hint is
     * empty.
     */
    private fun createItemCell(
        @StringRes labelRes: Int,
        value: String,
        valueContentDescription: String = value,
        showDivider: Boolean = true,
        hint: String = "",
    ): IpoCancelOrderItemCell {
        return IpoCancelOrderItemCell(
            hint = resourceProvider.getText(labelRes, ""),
            value = value,
            subtitle = hint,
            valueContentDescription = valueContentDescription,
            readonlyDividerVisible = showDivider,
        )
    }

    /**
     * Sends the cancel request for the order described by the model; the result arrives through
     * getIpoCancelOrder.
     */
    fun cancelOrder(cancelOrderModel: IpoMakeCancelOrderNewModel) {
        viewModelScope.launch {
            // Offline, only a no-network snackbar is shown, and the loading flag and cells stay as
            // they are.
            if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
                // With an empty order id no request is made and the default error snackbar appears
                // instead.
                if (cancelOrderModel.orderId.isNotEmpty()) {
                    mutableLoading.value = true
                    getIpoCancelOrder(cancelOrderModel)
                } else {
                    showDefaultError()
                }
            } else {
                mutableSnackbar.value =
                    Pair(
                        resourceProvider.getText(R.string.ipo_order_no_inet_error_title, ""),
                        R.drawable.ds_ic_36_waves_cross
                    )
            }
        }
    }

    /**
     * Both entry points go through load, which records the id that retry uses.
     */
    fun loadOrder(orderId: String) = load(orderId)

    /**
     * Repeats load with the recorded id; if that id was empty, the loading error state is shown
     * again.
     */
    fun retry() = load(lastOrderId)

    fun load(orderId: String) {
        // Recorded before the connectivity check, so a retry after the offline error asks for the
        // same order.
        lastOrderId = orderId
        viewModelScope.launch {
            if (connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE) {
                if (orderId.isNotEmpty()) {
                    // show shimmer placeholders and an empty toolbar while the order loads
                    mutableCells.value = buildList { addAll(shimmerCells) }
                    // The placeholder cells are set at once with value, while this toolbar state
                    // is posted and reaches observers later on the main thread.
                    mutableContent.postValue(
                        IpoCancelOrderToolbarViewState(
                            logoUrlSmall = null,
                            badgeType = BadgeType.DEFAULT,
                            statusText = "",
                            investmentValue = "",
                            issuerShortName = "",
                            bottomSubtitle = "",
                            backgroundStyle = DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                            badgeStyle = DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL,
                            shimmerVisible = true,
                            title = "",
                            subtitle = "",
                            investmentValueContentDescription = "",
                            issuerShortNameContentDescription = "",
                            bottomSubtitleContentDescription = ""
                        )
                    )

                    // Suspends until the response has been turned into content or an error state.
                    getIpoShowOrder(orderId)

                } else {
                    showLoadingError()
                }
            } else {
                // Offline, the cells are emptied and a no-network error state with a retry button
                // text is shown; nothing is requested.
                mutableCells.postValue(emptyList())
                mutableError.value =
                    IpoCancelOrderErrorState(
                        title =
                        resourceProvider.getText(
                            R.string.ipo_order_no_inet_error_title,
                            ""
                        ),
                        description =
                        resourceProvider.getText(
                            R.string.ipo_cancel_order_error_no_network_description,
                            ""
                        ),
                        drawableRes = R.drawable.ds_ill_256_no_wifi,
                        buttonText = resourceProvider.getText(
                            R.string.ipo_cancel_order_error_retry_button_text,
                            ""
                        )
                    )
            }
        }
    }

    /**
     * Runs the cancel request, turning any thrown exception except cancellation into a failed
     * Result so that both outcomes end with the loading flag lowered.
     */
    private suspend fun getIpoCancelOrder(cancelOrderModel: IpoMakeCancelOrderNewModel) {
        val result = try {
            Result.success(repository.makeCancelOrder(cancelOrderModel))
        } catch (e: CancellationException) {
            // Cancellation has to reach the coroutine instead of being shown as an error
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A response error is shown as a snackbar with the server's message, and the current cells
        // stay on screen.
        result.onSuccess { response ->
            val error = response.error
            if (error != null) {
                mutableSnackbar.value = error.message to R.drawable.ds_ic_36_round_speech_bubble_exclamation
            } else {
                val responseBody = response.body
                if (responseBody == null) {
                    showDefaultError()
                } else {
                    // A successful cancel rebuilds the whole screen from the returned body, as a
                    // fresh load would.
                    buildOrderContent(responseBody)
                }
            }
            // Lowered in every success branch as well as on failure, so the progress indicator
            // never stays up after a response.
            mutableLoading.value = false
        }.onFailure {
            showDefaultError()
            mutableLoading.value = false
        }
    }

    /**
     * Fetches the order by id through the repository's cancelOrder call. Unlike the cancel path,
     * failures here replace the screen with an error state instead of a snackbar.
     */
    private suspend fun getIpoShowOrder(orderId: String) {
        val result = try {
            Result.success(repository.cancelOrder(orderId))
        } catch (e: CancellationException) {
            // Cancellation has to reach the coroutine instead of being shown as an error
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess { response ->
            val error = response.error
            // A server error becomes a full-screen error using the server's title and message,
            // with a refresh button.
            if (error != null) {
                mutableCells.postValue(emptyList())
                mutableError.value = IpoCancelOrderErrorState(
                    title = error.title,
                    description = error.message,
                    drawableRes = R.drawable.ds_ill_256_not_found,
                    buttonText = resourceProvider.getText(R.string.ipo_refresh_button, ""),
                )
            } else {
                val responseBody = response.body
                if (responseBody == null) {
                    // A response without an error but also without a body is treated as a loading
                    // failure.
                    showLoadingError()
                } else {
                    buildOrderContent(responseBody)
                }
            }
        }.onFailure {
            showLoadingError()
        }
    }

    /**
     * Clears the cells and shows the generic loading-failed state. The empty list is posted and
     * arrives later, while the error state is set immediately.
     */
    fun showLoadingError() {
        mutableCells.postValue(emptyList())
        mutableError.value = IpoCancelOrderErrorState(
            title = resourceProvider.getText(R.string.ipo_cancel_order_error_loading_failed_title, ""),
            description = resourceProvider.getText(R.string.ipo_cancel_order_error_loading_failed_description, ""),
            drawableRes = R.drawable.ds_ill_256_not_found,
            buttonText = resourceProvider.getText(R.string.ipo_refresh_button, ""),
        )
    }

    /**
     * Shows only a snackbar; cells, error state and loading flag are left unchanged.
     */
    fun showDefaultError() {
        mutableSnackbar.value = resourceProvider.getText(R.string.ipo_order_default_error_title, "") to
            R.drawable.ds_ic_36_round_speech_bubble_exclamation
    }

    /**
     * Builds the cell list and the toolbar state from one order body and publishes both. Cells
     * appear in a fixed order: header, optional banner, ticker, type, product-specific rows,
     * commission, account, dates, then the cancel button.
     */
    private fun buildOrderContent(responseBody: IpoShowOrderBody) {
        val details = detailsMapper.convert(responseBody)
        val status = details.orderStatus

        val infoCells = mutableListOf<Cell>(
            IpoCancelOrderBasicHeaderCell(resourceProvider.getText(R.string.ipo_cancel_order_details, "")),
        )
        // The banner appears only when the details carry error text, and its style follows the
        // order status.
        if (details.errorText.isNotEmpty()) {
            infoCells += IpoCancelOrderBannerCell(
                title = details.errorText,
                style = status.bannerStyle,
            )
        }
        infoCells += createItemCell(R.string.ipo_cancel_order_ticker, details.ticker)
        infoCells += createItemCell(R.string.ipo_cancel_order_type, details.orderType)

        // The product type decides which quantity and price rows appear and how the toolbar's
        // bottom line is built.
        val productType = IpoProductTypeNew.from(details.type)
        // Only the first matching branch runs; a product that is neither a stock nor OFERTA gets
        // no quantity or price rows.
        when {
            productType.isStock -> {
                // For stocks, a status that shows quantity adds a quantity row and a price row,
                // each only when its value is present. Otherwise, a status that shows price adds
                // the placement price with its own accessibility text.
                if (status.showsQuantity) {
                    details.quantity?.let {
                        infoCells += createItemCell(R.string.ipo_cancel_quantity, it)
                    }
                    details.paymentValue?.let {
                        infoCells += createItemCell(R.string.ipo_cancel_order_price, it)
                    }
                } else if (status.showsPrice) {
                    infoCells += createItemCell(
                        labelRes = R.string.ipo_cancel_order_price,
                        value = details.pricePlace,
                        valueContentDescription = details.pricePlaceContentDescription,
                    )
                }
            }
            // OFERTA orders show quantity and payment whatever the status; each row is skipped
            // when its value is null.
            productType == IpoProductTypeNew.OFERTA -> {
                details.quantity?.let {
                    infoCells += createItemCell(
                        labelRes = R.string.ipo_cancel_quantity,
                        value = it,
                        valueContentDescription = details.quantityContentDescription ?: it,
                        hint = if (status == IpoCancelOrderStatusCode.IN_PROGRESS) details.quantityHint.orEmpty() else "",
                    )
                }
                details.paymentValue?.let {
                    infoCells += createItemCell(R.string.ipo_cancel_order_price, it)
                }
            }
        }
        // The commission and account rows are added for every product type.
        infoCells += createItemCell(
            labelRes = R.string.ipo_detail_item_commission,
            value = details.commissionAmount,
            valueContentDescription = details.commissionAmountContentDescription,
            hint = details.commissionHint,
        )
        infoCells += createItemCell(R.string.ipo_cancel_order_account, details.clientAccount)

        // Each date row shows a divider only when a later date row follows. For example, with only
        // creation and cancellation dates, the creation row gets a divider because the
        // cancellation date is non-empty, and the cancellation row gets none because the
        // registration end is empty.
        val dateCells = mutableListOf<Cell>()
        dateCells += createItemCell(
            labelRes = R.string.ipo_cancel_order_creation_date,
            value = details.creationDate,
            showDivider = details.fullEndRegistration.isNotEmpty() ||
                details.cancellationDate.isNotEmpty() ||
                details.executionDate.isNotEmpty(),
        )
        if (details.executionDate.isNotEmpty()) {
            dateCells += createItemCell(
                labelRes = R.string.ipo_cancel_order_done_date,
                value = details.executionDate,
                showDivider = details.fullEndRegistration.isNotEmpty() || details.cancellationDate.isNotEmpty(),
            )
        }
        if (details.cancellationDate.isNotEmpty()) {
            dateCells += createItemCell(
                labelRes = R.string.ipo_cancel_order_cancel_date,
                value = details.cancellationDate,
                showDivider = details.fullEndRegistration.isNotEmpty(),
            )
        }
        if (details.fullEndRegistration.isNotEmpty()) {
            dateCells += createItemCell(
                labelRes = R.string.ipo_list_order_collection,
                value = details.fullEndRegistration,
                showDivider = false,
            )
        }

        // Info rows come first, then date rows. The cancel button is added last and only when the
        // details say cancelling is possible.
        val contentCells = buildList {
            addAll(infoCells)
            addAll(dateCells)
            if (details.isPossibleCancel) {
                add(
                    IpoCancelOrderButtonCell(
                        ipoMakeCancelOrderNewModel = cancelOrderModelMapper.convert(details),
                    ),
                )
            }
        }
        mutableCells.postValue(contentCells)

        // Status decides the badge icon, its text and both toolbar styles.
        val badgeType = if (status.isClockBadge) BadgeType.CLOCK else BadgeType.DEFAULT
        val badgeTitle = uiMapper.resources.getText(status.textResId, "")
        val cashOutRaw = details.investmentValue
        // An in-progress amount is shown as approximate and any other as a deduction. For an
        // investment value of "1 000", the results are "~1 000" and "−1 000", the latter using the
        // Unicode minus sign.
        val cashOutText = if (status == IpoCancelOrderStatusCode.IN_PROGRESS) {
            "~$cashOutRaw"
        } else {
            "\u2212$cashOutRaw"
        }
        // Type and issuer name are joined with a "・" separator into the header line.
        val headerSubtitle = "${details.type}・${details.issuerShortName}"
        // The bottom line shows payment and quantity together only when both values exist. For
        // non-stock products it appears only for OFERTA, and for stocks only when the status shows
        // quantity; every other case gives an empty line.
        val bottomSubtitle = when {
            !productType.isStock -> if (productType == IpoProductTypeNew.OFERTA) {
                if (details.paymentValue != null && details.quantity != null) {
                    uiMapper.resources.getFormattedTextWithArgs(
                        R.string.ipo_cancel_order_payment_and_quantity,
                        "",
                        details.paymentValue,
                        details.quantity,
                    )
                } else {
                    ""
                }
            } else {
                ""
            }
            status.showsQuantity -> if (details.paymentValue != null && details.quantity != null) {
                uiMapper.resources.getFormattedTextWithArgs(
                    R.string.ipo_cancel_order_payment_and_quantity,
                    "",
                    details.paymentValue,
                    details.quantity,
                )
            } else {
                ""
            }
            else -> ""
        }
        val resources = uiMapper.resources
        // Spoken counterpart of the amount, built from separate "approximately" and "minus"
        // resources instead of the visible symbols.
        val cashOutContentDescription = if (status == IpoCancelOrderStatusCode.IN_PROGRESS) {
            resources.getFormattedTextWithArgs(R.string.ipo_cancel_order_approximately_rub, "", cashOutRaw)
        } else {
            resources.getFormattedTextWithArgs(R.string.ipo_cancel_order_minus_rub, "", cashOutRaw)
        }
        // The same header text with a plain space instead of the separator, for accessibility.
        val orderSubtitleContentDescription = "${details.type} ${details.issuerShortName}"
        // Mirrors the bottom-line rules, but uses the quantity's accessibility text; a missing
        // accessibility text leaves the description empty even when the visible line is shown.
        val quantityContentDescription: String = when {
            productType.isStock -> if (status.showsQuantity && details.paymentValue != null && details.quantityContentDescription != null) {
                resources.getFormattedTextWithArgs(
                    R.string.ipo_cancel_order_payment_and_quantity_description,
                    "",
                    details.paymentValue,
                    details.quantityContentDescription,
                )
            } else {
                ""
            }
            productType == IpoProductTypeNew.OFERTA -> if (details.paymentValue != null && details.quantityContentDescription != null) {
                resources.getFormattedTextWithArgs(
                    R.string.ipo_cancel_order_payment_and_quantity_description,
                    "",
                    details.paymentValue,
                    details.quantityContentDescription,
                )
            } else {
                ""
            }
            else -> ""
        }
        // Publishes the finished toolbar with shimmer off, replacing the empty placeholder state
        // posted by load.
        mutableContent.postValue(
            IpoCancelOrderToolbarViewState(
                logoUrlSmall = details.logoUrlSmall,
                badgeType = badgeType,
                statusText = badgeTitle,
                investmentValue = cashOutText,
                issuerShortName = headerSubtitle,
                bottomSubtitle = bottomSubtitle,
                backgroundStyle = status.backgroundStyle,
                badgeStyle = status.badgeStyle,
                shimmerVisible = false,
                title = details.type,
                subtitle = details.issuerShortName,
                investmentValueContentDescription = cashOutContentDescription,
                issuerShortNameContentDescription = orderSubtitleContentDescription,
                bottomSubtitleContentDescription = quantityContentDescription,
            ),
        )
    }
}
