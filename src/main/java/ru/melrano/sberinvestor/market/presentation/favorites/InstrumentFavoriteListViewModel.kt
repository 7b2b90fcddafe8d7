package ru.melrano.sberinvestor.market.presentation.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.network.entity.enums.InstrumentType
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import ru.melrano.sberinvestor.market.doman.favorites.InstrumentFavoritesListInteractor

class InstrumentFavoriteListViewModel(private val interactor: InstrumentFavoritesListInteractor) :
    ViewModel() {
    internal val favoritesData = MutableLiveData<InvestorResult<List<InstrumentType>>>()
    val favorites = favoritesData
    var instrumentType: InstrumentType? = null

    var shouldReload = true

    fun loadFavoritesOld() {
        viewModelScope.launch {
            // Each call launches its own request. viewModelScope runs on the main thread, so
            // setting value directly is allowed; every result the interactor emits is shown.
            interactor.getFavoritesTypeOld().collect { favoritesData.value = it }
        }
    }
}
