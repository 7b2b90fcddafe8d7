/*
 * Drives the IPO list screen. loadIpos checks connectivity, publishes the fixed tab entries as
 * items and asks the flag source for a type number. That number decides between an emptied list
 * with an error state and a value published through ipoType. The returned Job lets a caller wait
 * for or cancel one load.
 */
package inv.feature.ipo.info.impl.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ipo.state.Identified
import app.ipo.state.IpoListErrorState
import app.ipo.state.IpoTab
import app.resources.ResourceText
import inv.feature.ipo.info.impl.presentation.models.ErrorAction
import inv.netcore.domain.interactor.ConnectionInteractor
import ipo.order.IpoFlagSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melrano.investor.R

class IpoListNavigationViewModel(
    private val ipoRepository: IpoFlagSource,
    private val stringProvider: ResourceText,
    private val connectionInteractor: ConnectionInteractor
) : ViewModel() {


    /**
     * Five entries, the first four built with true and the last with false; every online load
     * copies them into ipoItems.
     */
    val tabs = mutableListOf(IpoTab(true), IpoTab(true), IpoTab(true), IpoTab(true), IpoTab(false))

    /**
     * _items is always given this same ArrayList object, cleared and refilled in place rather than
     * replaced.
     */
    val ipoItems = ArrayList<Identified>()
    private val _items = MutableLiveData<List<Identified>>()
    val items: LiveData<List<Identified>> get() = _items

    private val _error = MutableLiveData<IpoListErrorState>()
    val error: LiveData<IpoListErrorState> get() = _error

    private val _ipoType = MutableLiveData<Int?>()
    val ipoType: LiveData<Int?> get() = _ipoType


    /**
     * Exceptions other than cancellation never escape; the result is returned, though loadIpos
     * ignores it.
     */
    private suspend fun getIpoListType(refresh: Boolean): Result<Int> {
        // Cancellation is propagated; any other failure is reported as a failed result
        val result = try {
            Result.success(ipoRepository.checkFlag(refresh))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
        result.onSuccess { type ->
            if (type == 0) {
                val items = emptyList<Identified>()
                ipoItems.clear()
                ipoItems.addAll(items)
                _items.value = ipoItems
                _error.value = IpoListErrorState(
                    stringProvider.getText(R.string.ipo_error_no_ipo_and_spo_title, ""),
                    stringProvider.getText(R.string.ipo_error_no_ipo_description,""),
                    R.drawable.ds_ill_256_not_found,
                    buttonText = stringProvider.getText(R.string.ipo_go_to_main_screen,""),
                    action = ErrorAction.GO_TO_MAIN_SCREEN
                )
            } else {
                _ipoType.value = type
            }
        }
        // The list is emptied the same way, but this error passes no action, only the retry button
        // text.
        result.onFailure {
            val items = emptyList<Identified>()
            ipoItems.clear()
            ipoItems.addAll(items)
            _items.value = ipoItems
            _error.value = IpoListErrorState(
                title = stringProvider.getText(R.string.ipo_no_list_loaded,""),
                description = stringProvider.getText(R.string.ipo_try_refresh,""),
                drawableRes = R.drawable.ds_ill_256_construction_site,
                buttonText = stringProvider.getText(R.string.ipo_try_again,""),
            )
        }
        return result
    }

    fun loadIpos(refresh: Boolean): Job = viewModelScope.launch {
        // Offline, only error changes: items and ipoType keep their previous values and the flag
        // source is not called.
        if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            _error.value = IpoListErrorState(
                title = stringProvider.getText(R.string.ipo_no_internet,""),
                description = stringProvider.getText(R.string.ipo_check_connection,""),
                drawableRes = R.drawable.ds_ill_256_no_wifi,
                buttonText = stringProvider.getText(R.string.ipo_try_again,"")
            )
        } else {
            ipoItems.clear()
            ipoItems.addAll(tabs)
            _items.value = ipoItems
            // Items already holds the tabs here, so observers see them even when the flag is zero
            // or fails.
            getIpoListType(refresh)
        }
    }
}
