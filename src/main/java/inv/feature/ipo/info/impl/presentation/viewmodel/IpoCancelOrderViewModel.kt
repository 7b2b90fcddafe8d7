package inv.feature.ipo.info.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.launch
import resources.ResourceProvider
import ru.melrano.investor.R
import app.ipo.state.IpoCancelOrderErrorState
import app.ipo.state.IpoCancelOrderToolbarViewState

/**
 * The shimmer cells are the placeholders shown while an order loads.
 */
class IpoCancelOrderViewModel(
    private val resourceProvider: ResourceProvider,
    private val connectionInteractor: ConnectionInteractor,
    private val shimmerCells: List<Any>
) : ViewModel() {
    private val mutableCells = MutableLiveData<List<Any>>()
    /**
     * Message text paired with a drawable resource id for its icon.
     */
    private val mutableSnackbar = MutableLiveData<Pair<String, Int>>()
    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableError = MutableLiveData<IpoCancelOrderErrorState>()
    private val mutableContent = MutableLiveData<IpoCancelOrderToolbarViewState>()

    fun cancelOrder(cancelOrderModel: IpoMakeCancelOrderNewModel) {
        viewModelScope.launch {
            // Connectivity is checked once, when the coroutine starts; when offline, neither the
            // loading flag nor the request is touched.
            if (connectionInteractor.getInternetStatus() == ConnectionInteractor.InternetStatus.AVAILABLE) {
                if (cancelOrderModel.orderId.isNotEmpty()) {
                    // The loading flag is raised only when there is a connection and a non-empty
                    // order id, just before the request.
                    mutableLoading.value = true
                    getIpoCancelOrder(cancelOrderModel)
                } else {
                    // An empty order id never reaches the request.
                    showDefaultError()
                }
            } else {
                // When offline, a cancel attempt only shows a snackbar and keeps the current
                // screen, unlike load, which replaces the content with an error state.
                mutableSnackbar.value =
                    Pair(
                        resourceProvider.getText(R.string.ipo_order_no_inet_error_title, ""),
                        R.drawable.ds_ic_36_waves_cross
                    )
            }
        }
    }

    fun load(orderId: String) {
        viewModelScope.launch {
            if (connectionInteractor.getInternetStatus() == ConnectionInteractor.InternetStatus.AVAILABLE) {
                if (orderId.isNotEmpty()) {
                    // show shimmer placeholders and an empty toolbar while the order loads
                    mutableCells.value = buildList { addAll(shimmerCells) }
                    // postValue applies the toolbar placeholder asynchronously on the main thread,
                    // unlike the cells set synchronously just above.
                    mutableContent.postValue(
                        IpoCancelOrderToolbarViewState(
                            companyImage = null,
                            companyBadge = BadgeType.DEFAULT,
                            name = "",
                            tags = "",
                            bottomButtonText = "",
                            companyGuid = "",
                            style = DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                            badgeStyle = DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL,
                            badgeIsVisible = true,
                            companyName = "",
                            orderName = "",
                            bottomRowText = "",
                            bottomRowTextContext = "",
                            bottomRowVolume = ""
                        )
                    )

                    getIpoShowOrder(orderId)

                } else {
                    showLoadingError()
                }
            } else {
                // Clearing the cells removes any shimmer or earlier content so only the no-network
                // error state is shown.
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
                        icon = R.drawable.ds_ill_256_no_wifi,
                        buttonText = resourceProvider.getText(
                            R.string.ipo_cancel_order_error_retry_button_text,
                            ""
                        )
                    )
            }
        }
    }

    private suspend fun getIpoCancelOrder(cancelOrderModel: IpoMakeCancelOrderNewModel) {
    }

    private suspend fun getIpoShowOrder(orderId: String) {
    }

    fun showLoadingError() {
    }

    fun showDefaultError() {
    }

}
