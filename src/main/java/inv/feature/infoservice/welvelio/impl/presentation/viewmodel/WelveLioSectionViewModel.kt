/*
 * Loads one section by its key and turns it into adapter rows: title first, then each mapped idea,
 * then the disclaimer. The connectivity gate and error path follow the same pattern as the list
 * screen, but the survey profile is fetched again on every successful load.
 */
package inv.feature.infoservice.welvelio.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope

import app.sync.QualificationChecker

import app.analytics.tracker.AnalyticsTracker

import app.invest.disclaimer.WelveLioDisclaimerItem

import ideadomain.WelveLioInteractor

import inv.core.android.livedata.SingleLiveEvent
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.util.result.CodeState
import inv.util.result.InvestorResult

import invest.entity.WelveLioSectionEntity

import kotlinx.coroutines.launch

import o60.WelveLioMapper

import app.retry.ResourceManager

import app.welvelio.state.AdapterItem
import app.welvelio.state.WelveLioSectionTitle
import i60.WelveLioRepository

internal class WelveLioSectionViewModel(
    private val repository: WelveLioInteractor,
    private val profileSource: QualificationChecker,
    private val mapper: WelveLioMapper,
    private val connection: ConnectionInteractor,
    val analytics: ResourceManager,
    private val router: AnalyticsTracker
) : ViewModel() {

    /**
     * Its initialization marks that one load has succeeded, which both lifts the offline gate and
     * limits setCampaign to the first success.
     */
    private lateinit var sectionData: WelveLioSectionEntity
    private val items = MutableLiveData<List<AdapterItem>>()
    val itemsView = items
    private val errorEvent = SingleLiveEvent<InvestorResult.Error>()
    val errorEventView = errorEvent
    private val itemEvent = SingleLiveEvent<AdapterItem>()
    val itemEventView = itemEvent
    private val disclaimerItem by lazy(LazyThreadSafetyMode.NONE) {
        WelveLioDisclaimerItem()
    }

    @Suppress("IfThenToSafeAccess")
    fun load(section: String) {
        val isNetworkOff = connection.status != ConnectionInteractor.InternetStatus.AVAILABLE
        // Offline with no data yet: report NETWORK_OFF and skip the fetch.
        if (!this::sectionData.isInitialized && isNetworkOff) {
            errorEvent.setValue(InvestorResult.Error(CodeState.NETWORK_OFF))
            return
        }
        viewModelScope.launch {
            val result = repository.getWelveLioSection(section)
            if (result is InvestorResult.Success) {
                if (!this@WelveLioSectionViewModel::sectionData.isInitialized) {
                    // Receives the section's systemName, not the key passed to load.
                    router.setCampaign(result.data.section.systemName)
                }
                sectionData = result.data
                // Not cached, so each reload sees the current profile.
                val profile = profileSource.fetchProfile()
                val ideas = result.data.investIdeas.map { mapper.map(it, profile) }
                // A section with four ideas gives six rows: title, four ideas, disclaimer.
                val itemsList = mutableListOf<AdapterItem>()
                itemsList.add(WelveLioSectionTitle(result.data.section.name, result.data.section.description))
                itemsList.addAll(ideas)
                itemsList.add(disclaimerItem)
                items.value = itemsList.toList()
            }
            if (result is InvestorResult.Error) {
                // Gets the requested section key, then the error is published while the previous
                // rows stay unchanged.
                router.setUserId(section)
                errorEvent.value = result
            }
        }
    }
}
