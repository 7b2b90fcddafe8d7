package inv.feature.ipo.info.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result2.LoadResult
import app.ipo.state.IpoOfertaDetailViewState
import ipo.mapper2.IpoDetailMapper
import ipo.order.IpoDetailSource
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import app.session.SessionManager2
import inv.convey.screen.Screen
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.auth.navigation.ProxyLoginScreen
import inv.feature.auth.session.api.domain.SessionState
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeOfertaScreen
import resultutils.ResultUtils

class IpoOfertaDetailViewModel(
    private val ofertaDetailRepository: IpoDetailSource,
    private val ofertaDetailMapper: IpoDetailMapper,
    private val connectionInteractor: ConnectionInteractor,
    private val ofertaId: String,
    private val sessionManager: SessionManager2,
) : ViewModel() {

    private val mutableState = MutableLiveData<LoadResult<IpoOfertaDetailViewState>>()

    val state: MutableLiveData<LoadResult<IpoOfertaDetailViewState>> = mutableState

    private val navigationEvent = SingleLiveEvent<Screen>()

    /** The screen that the participate button leads to. */
    val navigation: LiveData<Screen>
        get() = navigationEvent

    /** A logged-in user takes part: the offer's trade screen opens with its details. */
    fun onActionButtonClickAuthorized() {
        val current = mutableState.value ?: return
        if (current.isSuccess) {
            navigationEvent.value = IpoTradeOfertaScreen((current.value as IpoOfertaDetailViewState).tradeDetailsModel)
        }
    }

    /** A user without a running session is sent to log in first. */
    fun onActionButtonClickNotAuthorized() {
        navigationEvent.value = ProxyLoginScreen()
    }

    /**
     * Loads the offer again, as after an error; with [keepContent] the screen keeps what it shows
     * until the new result instead of showing the loading state.
     */
    fun checkNewOfferta(keepContent: Boolean) {
        if (keepContent && mutableState.value?.isSuccess == true) {
            viewModelScope.launch { mutableState.value = LoadResult(fetch()) }
        } else {
            loadIpoOfertaDetails()
        }
    }

    /** The offer's details, marked with whether the user's session is running; or the failure. */
    private suspend fun fetch(): Any {
        val result = runCatching {
            ofertaDetailRepository.getDetail(ofertaId).run {
                ofertaDetailMapper.convert(this)
            }.copy(isAuthorized = sessionManager.getState().value == SessionState.STARTED)
        }
        return result.fold({ it }, { LoadResult.Failure(it) })
    }

    fun loadIpoOfertaDetails() {
        val connectionStatus = connectionInteractor.status
        // Any status other than AVAILABLE counts as offline. The failure is posted at once, with
        // no Loading first and no request made.
        if (connectionStatus != ConnectionInteractor.InternetStatus.AVAILABLE) {
            mutableState.value =
                LoadResult(LoadResult.Failure(throwable = ConnectionUnavailableException()))
            return
        }
        // Loading is posted before the coroutine starts, so observers see it before the result.
        mutableState.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {

            // Errors from both the fetch and the mapping end up in the same result, so a mapping
            // error reaches the state as a failure.
            mutableState.value = LoadResult(fetch())
        }
    }
}
