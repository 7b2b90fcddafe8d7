/*
 * Loads the agreement list into agreements and loading, keeps one agreement flagged by player1 or
 * changedProvider, and picks the connect or change tariff dialog texts by whether a tariff is
 * cached. configureAccount does nothing until load has found such an agreement.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.model.AgreementWithPosition
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import ru.melrano.investor.R

class ProfileAccountsViewModel constructor(
    internal val tariffInteractor: TariffInteractor,
) : ViewModel() {
    val tariffTitle = MutableLiveData<Int>()
    val tariffDescription = MutableLiveData<Int>()
    val agreements = MutableLiveData<InvestorResult<List<AgreementWithPosition>>>()
    val loading = MutableLiveData<Boolean>()
    val subtitle = MutableLiveData<String>()

    /**
     * Set only inside load's coroutine after a Success result. It stays uninitialized when no
     * agreement has either flag, which configureAccount checks before use.
     */
    lateinit var selectedAgreement: AgreementWithPosition

    fun load() {

        viewModelScope.launch {
            agreements.value = InvestorResult.Loading()
            loading.value = true
            val result = tariffInteractor.getAgreementList()
            agreements.value = result

            loading.value = false

            if (result is InvestorResult.Success) {
                result.data.forEach {
                    // Each match overwrites the previous one, so the last flagged agreement in
                    // list order is kept; flags on items 1 and 3 leave item 3.
                    if (it.player1 || it.changedProvider) selectedAgreement = it
                }
            }
        }

        // Runs without waiting for the coroutine, so the titles depend only on the cache: null
        // gives the connect texts, any cached value gives the change texts.
        val cachedTariff = tariffInteractor.tariffCache.getTariffInfo()
        if (cachedTariff == null) {
            tariffTitle.value = R.string.profile_dialog_tariff_connect_title
            tariffDescription.value = R.string.profile_dialog_tariff_connect_desc
        } else {
            tariffTitle.value = R.string.profile_dialog_tariff_change_title
            tariffDescription.value = R.string.profile_dialog_tariff_change_desc
        }
    }

    /** Publishes the tariff change page of the picked agreement in subtitle, which the dialog opens. */
    fun configureAccount() {
        if (::selectedAgreement.isInitialized) {
            subtitle.value = tariffInteractor.getConfigString(selectedAgreement.agreement.agreementNumber)
        }
    }
}
