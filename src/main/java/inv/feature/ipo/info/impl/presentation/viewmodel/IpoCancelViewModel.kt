/*
 * Drives a screen that shows one IPO order's details and lets the user cancel it. startLoad checks
 * the connection, shows shimmer cells, then getIpoShowOrder fetches the order through the gateway,
 * maps it and posts a header cell, detail rows, an optional cancel button and a toolbar title.
 * cancelOrder submits the cancel request through getIpoCancelOrder, which on success reloads the
 * same order and then calls the caller's callback. Failures either fire a one-shot error event or
 * post a placeholder state, and the list and title are cleared when a placeholder is shown.
 */
package inv.feature.ipo.info.impl.presentation.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cells.Cell
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelButtonCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelHeaderCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelHeaderShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelItemCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoInfoFieldShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.LeftTextLength
import inv.netcore.domain.interactor.ConnectionInteractor
import ipo.mapper2.CancelIpoOrderMapper
import ipo.mapper2.IpoInstrumentConverter
import ipo.model.IpoCancelOrderModel
import ipo.model.IpoMakeCancelOrderModel
import ipo.model.IpoShowOrderModel
import ipo.order.IpoOrderGateway
import app.ipo.state.IpoListErrorState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.resources.ResourceText
import resources.formatDefault
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope

class IpoCancelViewModel(
    private val ipoInteractor: IpoOrderGateway,
    private val resourceProvider: ResourceText,
    private val connectionInteractor: ConnectionInteractor,
    private val ipoOrderMapper: IpoInstrumentConverter,
    private val cancelOrderMapper: CancelIpoOrderMapper
) : ViewModel() {

    /**
     * Skeleton rows shown while an order loads; the same five instances are reused on every
     * startLoad call.
     */
    private val shimmerCells = listOf(
        IpoCancelHeaderShimmerCell(),
        IpoInfoFieldShimmerCell(LeftTextLength.LARGE, true),
        IpoInfoFieldShimmerCell(LeftTextLength.SMALL, true),
        IpoInfoFieldShimmerCell(LeftTextLength.LARGE, true),
        IpoInfoFieldShimmerCell(LeftTextLength.SMALL, false)
    )
    /**
     * cells exposes this same object, so anything holding cells can read the list that startLoad
     * and getIpoShowOrder post.
     */
    private val mutableCells = MutableLiveData<List<Cell>>()

    // Список ячеек
    val cells: MutableLiveData<List<Cell>> = mutableCells
    /**
     * The first value is a string resource for the error title and the second is a drawable
     * resource for its icon, as set in showDefaultError and cancelOrder.
     */
    private val mutableErrorEvent = SingleLiveEvent<Pair<Int, Int>>()

    // Ивент ошибки
    val errorEvent: SingleLiveEvent<Pair<Int, Int>> = mutableErrorEvent
    /**
     * Set to true only by cancelOrder, and set to false after each load or cancel attempt
     * finishes.
     */
    private val mutableLoading = SingleLiveEvent<Boolean>()
    val loading: SingleLiveEvent<Boolean> = mutableLoading

    // Тайтл тулбара
    private val mutableTitle = SingleLiveEvent<String?>()
    /**
     * Receives null whenever a placeholder replaces the list, so the toolbar text does not outlive
     * the data.
     */
    val title: SingleLiveEvent<String?> = mutableTitle

    private val mutablePlaceholder = MutableLiveData<IpoListErrorState?>()
    val placeholder: MutableLiveData<IpoListErrorState?> = mutablePlaceholder

    // Ячейка с данными и статусом
    fun createItemCell(
        text: String,
        @StringRes titleId: Int,
        isFirst: Boolean
    ): IpoCancelItemCell {
        // Resolves the row label from its resource id and builds a row with it and the already
        // formatted value.
        val title = resourceProvider.getText(titleId, "")
        return IpoCancelItemCell(title, text, isFirst)
    }

    // Заявка на отмену IPO
    private suspend fun getIpoCancelOrder(order: IpoMakeCancelOrderModel, onSuccess: () -> Unit): Result<IpoCancelOrderModel> {
        // Отмену корутины пробрасываем дальше
        val cancelResult = try {
            // Any failure from submitRequest is wrapped in the Result so the caller can branch on
            // success or failure without a try block.
            Result.success(ipoInteractor.submitRequest(order))
        } catch (e: CancellationException) {
            // Rethrown so that clearing viewModelScope stops the coroutine instead of showing an
            // error.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (cancelResult.isSuccess) {
            // Reloads the order so the list shows its new status. Because the call suspends,
            // onSuccess runs only after the reload has finished. showOnError true means a failed
            // reload fires the error event and leaves the current cells in place.
            getIpoShowOrder(order.uuid, showLoading = false, showOnError = true)
            onSuccess()
        }
        if (cancelResult.isFailure) {
            // The loading flag that cancelOrder set to true is cleared here, because no reload
            // follows a failed cancel.
            showDefaultError()
            mutableLoading.value = false
        }
        return cancelResult
    }

    // Загрузка данных о заявке на IPO
    private suspend fun getIpoShowOrder(
        uuid: String,
        showLoading: Boolean,
        showOnError: Boolean
    ): Result<IpoShowOrderModel> {
        // Отмену корутины пробрасываем дальше
        val orderResult = try {
            // showLoading is passed straight to the gateway and is not used anywhere else in this
            // class.
            Result.success(
                ipoInteractor.validate(
                    uuid,
                    showLoading
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Проверяем на ошибку
        if (orderResult.isSuccess) {
            // getOrThrow cannot throw here because this branch runs only when isSuccess is true.
            val order = orderResult.getOrThrow()
            // Мапим данные

            val mappedOrder = ipoOrderMapper.convert(order)
                // Список ячеек

            val mutableCells = mutableListOf<Cell>()
            // Row order is header, amount, creation date, order collection end, optional done
            // date, optional cancel date, commission, optional cancel button. For example, an
            // order with both dates empty and cancelAvailable false gives five cells.
            mutableCells.apply {
                @Suppress("RemoveExplicitTypeArguments")
                // Ячейка "Шапка"
                add(
                    IpoCancelHeaderCell(
                        iconUrl = mappedOrder.iconUrl,
                        name = mappedOrder.name,
                        ticker = mappedOrder.ticker,
                        statusText = mappedOrder.status,
                        pricePlace = mappedOrder.pricePlace,
                        attrColor = mappedOrder.attrColor ?: 0
                    )
                )

                // Ячейка "Сумма заявки"
                add(
                    createItemCell(
                        mappedOrder.amount,
                        R.string.ipo_list_participated_sum,
                        true
                    )
                )

                // Ячейка "Дата регистрации"
                add(
                    createItemCell(
                        mappedOrder.creationDate,
                        R.string.ipo_list_creation_date,
                        true
                    )
                )

                // Ячейка "Дата завершения приема заявок"
                add(
                    createItemCell(
                        mappedOrder.fullEndRegistration,
                        R.string.ipo_list_order_collection,
                        true
                    )
                )

                //Ячейка "Дата исполнения"
                if (mappedOrder.doneDate.isNotEmpty()) {
                    // An empty doneDate string leaves this row out entirely.
                    add(
                        createItemCell(
                            mappedOrder.doneDate,
                            R.string.ipo_list_done_date,
                            true
                        )
                    )
                }

                //Ячейка "Дата отмены"
                if (mappedOrder.cancelDate.isNotEmpty()) {
                    // An empty cancelDate string likewise leaves this row out.
                    add(
                        createItemCell(
                            mappedOrder.cancelDate,
                            R.string.ipo_list_cancel_date,
                            true
                        )
                    )
                }

                // Ячейка "Комиссия"
                add(
                    createItemCell(
                        mappedOrder.commission,
                        R.string.ipo_list_commission,
                        false
                    )
                )

                // Ячейка "Отменить заявку"
                if (mappedOrder.cancelAvailable) {
                    // The button cell carries the cancel model converted from the mapped order.
                    val cancelOrder = cancelOrderMapper.convert(mappedOrder)
                    val cellMaker = IpoCancelButtonCell(cancelOrder)
                    add(cellMaker)
                }
            }

            // Ивент списка ячеек
            this.mutableCells.postValue(mutableCells)
            // Текст тулбара
            val text = resourceProvider.formatDefault(
                R.string.ipo_participation_in,
                mappedOrder.account,
                ""
            )
            // postValue delivers the cells and title asynchronously, whereas loading below is set
            // at once. Observers may therefore see loading turn off before the new cells arrive.
            mutableTitle.postValue(text)

            // Лоадинг скрыт
            mutableLoading.value = false
        } else {
            // The first load passes false and replaces the list with the nothing-loaded
            // placeholder. The reload after a cancel passes true, which keeps the existing cells
            // and only fires the error event.
            if (showOnError) {
                showDefaultError()
            } else {
                showNothingLoaded()
            }
            // Лоадинг скрыт
            mutableLoading.value = false
        }
        return orderResult
    }

    // Старт загрузки данных
    fun startLoad(uuid: String, showLoading: Boolean): Job = viewModelScope.launch {
        // Проверка соединения
        val isOnline = connectionInteractor.status
        // When offline, the screen shows the no-internet placeholder and returns without any
        // request. The loading flag is not touched on this path.
        if (isOnline != ConnectionInteractor.InternetStatus.AVAILABLE) {
            // Чистим список заявок и показываем заглушку
            mutableCells.postValue(emptyList())
            mutablePlaceholder.value = IpoListErrorState(
                title = resourceProvider.getText(R.string.ipo_no_internet, ""),
                description = resourceProvider.getText(R.string.ipo_check_connection, ""),
                drawableRes = R.drawable.ds_ill_256_no_wifi,
                buttonText = resourceProvider.getText(R.string.ipo_try_again, "")
            )
            mutableTitle.postValue(null)

            return@launch
        }
        // An empty uuid skips the request and goes straight to the nothing-loaded placeholder.
        if (uuid.isEmpty()) {
            showNothingLoaded()
        } else {
            val mutableCells = mutableListOf<Cell>()
            // Шиммер
            mutableCells.addAll(shimmerCells)
            // The local list shadows the field, hence the qualified name. Setting value directly
            // shows the shimmer before the request suspends.
            this@IpoCancelViewModel.mutableCells.value = mutableCells
            // Подгрузка данных
            getIpoShowOrder(uuid, showLoading, showOnError = false)
        }
    }

    // Обработка ошибки, когда нечего загрузить
    fun showNothingLoaded() {
        // Public so the view can also show this state. It clears the list, posts the placeholder
        // and clears the title.
        mutableCells.postValue(emptyList())
        mutablePlaceholder.value = IpoListErrorState(
            title = resourceProvider.getText(R.string.ipo_detail_nothing_loaded, ""),
            description = resourceProvider.getText(R.string.ipo_try_refresh, ""),
            drawableRes = R.drawable.ds_ill_256_not_found,
            buttonText = resourceProvider.getText(R.string.ipo_refresh_button, "")
        )
        mutableTitle.postValue(null)
    }

    // Дефолтная ошибка
    @Suppress("RemoveExplicitTypeArguments")
    fun showDefaultError() {
        // Fired as a SingleLiveEvent, so each error is delivered once rather than replayed to new
        // observers.
        mutableErrorEvent.value =
            Pair<Int, Int>(
                R.string.ipo_order_default_error_title,
                R.drawable.ds_ic_36_round_speech_bubble_exclamation
            )
    }

    /**
     * Three cases: when offline it fires the no-internet error with the waves icon, and loading
     * stays unchanged. With a non-empty uuid it turns loading on and submits the cancel. An empty
     * uuid fires the default error without any request. onSuccess is called only after a
     * successful submit and its reload.
     */
    fun cancelOrder(order: IpoMakeCancelOrderModel, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Если инета нет, то будет вот такая ошибка
            if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
                mutableErrorEvent.value = Pair(
                    R.string.ipo_order_no_inet_error_title,
                    R.drawable.ds_ic_36_waves_cross
                )
            } else if (order.uuid.isNotEmpty()) {
                mutableLoading.value = true
                getIpoCancelOrder(order, onSuccess)
            } else {
                showDefaultError()
            }
        }
    }
}
