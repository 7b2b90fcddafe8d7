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

class IpoOfertaDetailViewModel(
    private val ofertaDetailRepository: IpoDetailSource,
    private val ofertaDetailMapper: IpoDetailMapper,
    private val connectionInteractor: ConnectionInteractor,
    private val ofertaId: String
) : ViewModel() {

    private val mutableState = MutableLiveData<LoadResult<IpoOfertaDetailViewState>>()

    val state: MutableLiveData<LoadResult<IpoOfertaDetailViewState>> = mutableState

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
            val result = runCatching {
                ofertaDetailRepository.getDetail(ofertaId).run {
                    ofertaDetailMapper.convert(this)
                }
            }
            val resultState = result.fold({ it }, { LoadResult.Failure(it) })
            mutableState.value = LoadResult(resultState)
        }
    }
}
