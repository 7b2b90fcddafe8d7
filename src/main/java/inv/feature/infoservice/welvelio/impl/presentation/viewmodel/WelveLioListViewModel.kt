/*
 * Loads the full list of sections and turns it into adapter rows for a screen. load checks
 * connectivity, fetches the list through the interactor in viewModelScope, caches the sections and
 * the survey profile, and publishes an optional hint row, one row per section and a trailing
 * disclaimer. Failures are sent to errorEvent and leave the current rows untouched.
 * onCloseHintClicked then edits the published list in place by dropping the hint.
 */
package inv.feature.infoservice.welvelio.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import user.agreements.UserLevelState

import androidx.lifecycle.viewModelScope

import app.sync.QualificationChecker

import f31.SurveyState

import app.analytics.tracker.AnalyticsTracker

import app.invest.disclaimer.WelveLioDisclaimerItem

import ideadomain.WelveLioInteractor

import inv.core.android.livedata.SingleLiveEvent
import inv.feature.user.api.model.Level
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.util.result.CodeState
import inv.util.result.InvestorResult

import invest.entity.WelveLioSectionEntity

import kotlinx.coroutines.launch

import o60.WelveLioMapper

import app.retry.ResourceManager

import app.welvelio.state.AdapterItem
import app.welvelio.state.HintItem
import app.welvelio.state.WelveLioSectionTitle
import app.welvelio.state.WelveLioSectionViewState
import i60.WelveLioRepository

internal class WelveLioListViewModel(
    private val repository: WelveLioInteractor,
    private val profileSource: QualificationChecker,
    private val mapper: WelveLioMapper,
    private val userProvider: UserLevelState,
    private val connection: ConnectionInteractor,
    val analytics: ResourceManager,
    val router: AnalyticsTracker
) : ViewModel() {

    /**
     * Only written here; its initialization marks that one load has succeeded, which lifts the
     * offline gate and skips router.clear on later loads.
     */
    private lateinit var ideas: List<WelveLioSectionEntity>
    private lateinit var profile: SurveyState
    private val items = MutableLiveData<List<AdapterItem>>()
    val itemsView = items
    private val errorEvent = SingleLiveEvent<InvestorResult.Error>()
    val errorEventView = errorEvent
    private val itemEvent = SingleLiveEvent<AdapterItem>()
    val itemEventView = itemEvent
    private val messageEvent = SingleLiveEvent<String>()
    val messageEventView = messageEvent
    /**
     * A single instance is built on first use and appended on every rebuild; NONE mode skips
     * locking, and it is only read inside viewModelScope coroutines.
     */
    private val disclaimerItem by lazy(LazyThreadSafetyMode.NONE) {
        WelveLioDisclaimerItem()
    }

    @Suppress("IfThenToSafeAccess")
    fun load() {
        // Any status other than AVAILABLE, including unknown ones, counts as offline.
        val isNetworkOff = connection.status != ConnectionInteractor.InternetStatus.AVAILABLE
        // Offline before any success: report NETWORK_OFF without fetching. After a success, an
        // offline reload still tries the fetch and keeps the old rows if it fails.
        if (!this::ideas.isInitialized && isNetworkOff) {
            errorEvent.setValue(InvestorResult.Error(CodeState.NETWORK_OFF))
            return
        }
        viewModelScope.launch {
            val result = repository.getWelveLioSectionList()
            if (result is InvestorResult.Success) {
                if (!this@WelveLioListViewModel::ideas.isInitialized) {
                    router.clear()
                }
                ideas = result.data
                // The profile is fetched once and reused on later reloads
                if (!this@WelveLioListViewModel::profile.isInitialized) {
                    val fetchedProfile = profileSource.fetchProfile()
                    profile = fetchedProfile
                }
                // Order is hint, sections, disclaimer; a beginner active user with two sections
                // gets four rows.
                items.value = buildList {
                    if (userProvider.level == Level.BEGINNER && userProvider.isActive) {
                        add(HintItem())
                    }
                    // Each section adds exactly one row; the list that map returns is not used.
                    result.data.map { section ->
                        val ideas = section.investIdeas.map { mapper.map(it, profile) }
                        val title = WelveLioSectionTitle(section.section.name, section.section.description)
                        // The last argument is true once the mapped idea count reaches
                        // ideasPerRow: three ideas with ideasPerRow 3 gives true, two gives false.
                        add(
                            WelveLioSectionViewState(
                                section.section,
                                title,
                                items = ideas,
                                ideas.size >= section.section.ideasPerRow
                            )
                        )
                    }
                    add(disclaimerItem)
                }
            }
            // Items are not cleared here, so a failed reload leaves the last good list on screen.
            if (result is InvestorResult.Error) {
                router.onSessionEnd()
                errorEvent.value = result
            }
        }
    }

    /**
     * Does nothing when no list has been published yet; otherwise it works on a copy, so observers
     * get a new list instance without HintItem.
     */
    fun onCloseHintClicked() {
        userProvider.refresh()
        items.value?.toMutableList()?.apply {
            removeAll { it is HintItem }
            items.value = this
        }
    }
}
