package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briritia.flags.AccountFlags
import chart.data2.MarketPickerTitleVO
import chart.data2.MarketPickerVO
import feature.agreements.domain.AgreementsInteractor
import inv.feature.briritia.api.presentation.model.MarketPickerInfo
import inv.feature.nontrade.impl.presentation.dialog.marketpicker.MarketsListLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The market picker's state: the markets of one agreement with their balances (items) and the
 * hint over them (state), both filled by MarketsListLoader.
 */
class MarketPickerViewModel(
    val agreementsInteractor: AgreementsInteractor,
    val store: AccountFlags,
) : ViewModel() {

    val mutableItems = MutableLiveData<List<MarketPickerVO>>()
    val items: LiveData<List<MarketPickerVO>> = mutableItems

    val mutableState = MutableLiveData<MarketPickerTitleVO>()
    val state: LiveData<MarketPickerTitleVO> = mutableState

    private var loadJob: Job? = null

    /** A new load replaces one still running. */
    fun loadMarketsList(info: MarketPickerInfo) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            MarketsListLoader(info, this@MarketPickerViewModel).load()
        }
    }
}
