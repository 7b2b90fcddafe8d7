/*
 * Holds the detail state of the single offering named by ipoId. Loading starts in init, and each
 * loadIpoDetails call publishes Loading first. It then publishes either an immediate connection
 * failure or the result of loading the repository item and converting it with the mapper. Screen
 * and dialog requests go into two separate event holders, which the fragment reads through
 * navigation and dialog.
 */
package inv.feature.ipo.info.impl.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result2.LoadResult
import app.ipo.state.IpoDetailViewState
import app.settings.DeviceInfoSource
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import ipo.mapper2.IpoDetailsConverter
import ipo.order.IpoOrderStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import inv.convey.screen.Dialog
import inv.convey.screen.Screen
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeScreen
import inv.feature.portfolio.agreements.presentation.navigation.PortfolioOpenAccountDialogScreen

class IpoDetailViewModel(
    internal val repository: IpoOrderStore,
    private val mapper: IpoDetailsConverter,
    private val connectionInteractor: ConnectionInteractor,
    private val resourceHelper: DeviceInfoSource,
    private val ipoId: String
): ViewModel() {

    /**
     * Both writes use value rather than postValue: one runs synchronously and the other inside
     * viewModelScope, whose default dispatcher is the main thread.
     */
    private val _details = MutableLiveData<LoadResult<IpoDetailViewState>>()
    val details: LiveData<LoadResult<IpoDetailViewState>> get() = _details

    internal val mutableIsRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> get() = mutableIsRefreshing

    private val navigationEvent = SingleLiveEvent<Screen>()

    /** The screen that the fragment opens next. */
    val navigation: LiveData<Screen> get() = navigationEvent

    private val dialogEvent = SingleLiveEvent<Dialog>()

    /** The dialog that the fragment shows next. */
    val dialog: LiveData<Dialog> get() = dialogEvent

    init {
        // The first load always passes refresh = true; later callers pick the flag themselves.
        loadIpoDetails(refresh = true)
    }

    fun loadIpoDetails(refresh: Boolean) {
        // Loading is set before the connection check, so even offline observers receive Loading
        // and then Failure, both delivered synchronously.
        _details .value = LoadResult(LoadResult.Loading)
        // Only AVAILABLE counts as online; any other status fails at once without calling the
        // repository.
        if ( connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            _details.value =   LoadResult(LoadResult.Failure(ConnectionUnavailableException()))
            return
        }
        viewModelScope.launch {
            // Cancellation is propagated; any other failure is reported as a failed result
            val result = try {
                // A throw from loadItem or from convert reaches the Throwable branch, so a mapping
                // error is reported like a loading error.
                val item = repository.loadItem(ipoId, refresh)
                Result.success(mapper.convert(item))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Result.failure(error)
            }
            // Exactly one of these two callbacks runs, so each load ends with one final value in
            // details.
            result.onSuccess { state -> _details.value = LoadResult(state) }
            result.onFailure { error -> _details.value = LoadResult(LoadResult.Failure(error)) }
        }
    }

    /** Without a broker account: offers to open one. */
    fun openAccount() {
        dialogEvent.value = PortfolioOpenAccountDialogScreen
    }

    /** Takes part in the offering: its trade screen. */
    fun registerApplication() {
        navigationEvent.value = IpoTradeScreen(ipoId)
    }

}
