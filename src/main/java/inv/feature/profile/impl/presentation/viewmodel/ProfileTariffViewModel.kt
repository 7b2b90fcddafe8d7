/*
 * Exposes the tariff list as an InvestorResult in tariffs: load posts Loading, then whatever
 * getTariffList returns.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.model.TariffInfo
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch

class ProfileTariffViewModel constructor(
    internal val tariffInteractor: TariffInteractor
) : ViewModel() {
    val tariffs = MutableLiveData<InvestorResult<List<TariffInfo>>>()

    fun load() {
        viewModelScope.launch {
            // postValue delivers on the main thread later, so if both posts land before dispatch,
            // observers may see only the final result.
            tariffs.postValue(InvestorResult.Loading())
            val result = tariffInteractor.getTariffList()
            tariffs.postValue(result)
        }
    }
}
