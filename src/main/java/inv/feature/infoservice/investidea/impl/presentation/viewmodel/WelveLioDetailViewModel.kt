/*
 * Loads one invest idea for a detail screen, keeps its market data and instrument up to date, and
 * publishes what the screen shows through LiveData that the UI observes. loadWelveLio fetches the
 * idea, builds the detail state, then starts market-data polling and loads the linked instrument,
 * whose result sets both the header and the action button. Each polling loop runs in
 * viewModelScope as at most one job, and starts only while the session is active and an idea is
 * loaded. Later polls read and overwrite the loaded idea, profile, instrument and market data held
 * in mutable fields. Load failures, and polling that gives up, reach the UI as events.
 */
package inv.feature.infoservice.investidea.impl.presentation.viewmodel

import access.OptionsProvider
import app.analytics.tracker.AnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dateformat.WelveLioDateFormatter
import app.invest.disclaimer.WelveLioDetailViewState
import app.invest.disclaimer.WelveLioMarketDataViewState
import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioMarketDataEntity
import instrument.InstrumentInfo
import instrument.view.InstrumentItemFactory
import instrument.view.InstrumentViewState
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType
import inv.feature.infoservice.investidea.impl.domain.interactor.WelveLioDetailInteractor
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioAction
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioButtonViewState
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioNotFoundException
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioNotQualifiedException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.entity.currency.currencySymbol
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.welvelio.model.WelveLioItemConverter
import app.welvelio.model.WelveLioRowHolder
import instrument.preferences.BondPricePreference
import app.sync.QualificationChecker
import app.retry.ResourceManager
import ru.melrano.investor.R
import app.auth3.SessionController
import survey.SurveyState
import unnamed.CommonUtils2 as CommonUtils
import app.welvelio.labels.WelveLioTitles

/**
 * Both polling loops run in viewModelScope, so they stop when the ViewModel is cleared even if
 * their error limit is never reached.
 */
internal class WelveLioDetailViewModel(
    private val resources: Resources,
    private val welveLioInteractor: WelveLioDetailInteractor,
    private val scope: SessionController,
    private val flagChecker: BondPricePreference,
    private val accessChecker: OptionsProvider,
    private val instrumentRepository: ResourceManager,
    private val profileProvider: QualificationChecker,
    private val mapper: WelveLioRowHolder,
    private val listMapper: WelveLioItemConverter,
    private val connectionInteractor: ConnectionInteractor,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Handle of the running market-data loop; startUpdateMarketData launches a new loop only when
     * this is null or no longer active, so repeated calls never run two loops at once.
     */
    private var marketDataJob: Job? = null

    /**
     * Handle of the running instrument loop, guarded the same way by startUpdateInstrument.
     */
    private var instrumentJob: Job? = null

    /**
     * Last successfully loaded idea, null until the first success. Once it is set, loadWelveLio
     * may run offline, purchase tracking is skipped, and either polling loop is allowed to start.
     */
    private var welveLio: WelveLioDetailEntity? = null

    /**
     * Refreshed on every successful load; it feeds the badge in the detail state and the
     * instrument header.
     */
    private var profile: SurveyState? = null

    /**
     * Stays null until the first instrument result, which is how loadInstrument tells the first
     * result from later ones.
     */
    private var instrument: InstrumentInfo? = null

    /**
     * Market data for the list, seeded from the loaded idea and then merged with each poll result.
     */
    private var ideas: List<WelveLioMarketDataEntity> = emptyList()

    private val detail: MutableLiveData<WelveLioDetailViewState> = MutableLiveData()

    fun getDetail(): LiveData<WelveLioDetailViewState> = detail

    private val headerState = MutableLiveData<InstrumentViewState>()

    fun getHeaderState(): LiveData<InstrumentViewState> = headerState

    private val loadErrorEvent = SingleLiveEvent<InvestorResult.Error>()

    fun getLoadError(): LiveData<InvestorResult.Error> = loadErrorEvent

    private val buttonState = MutableLiveData<WelveLioButtonViewState>()

    fun getButton(): LiveData<WelveLioButtonViewState> = buttonState

    /**
     * Fires without data when a polling loop gives up, or when the instrument fails to load while
     * the session is inactive.
     */
    private val completionEvent = SingleLiveEvent<Unit>()

    fun getCompletion(): LiveData<Unit> = completionEvent

    /**
     * Carries instrument errors only; a market-data loop that gives up signals completion alone.
     */
    private val failureEvent = SingleLiveEvent<InvestorResult.Error>()

    fun getFailure(): LiveData<InvestorResult.Error> = failureEvent

    private val itemsState: MutableLiveData<List<WelveLioMarketDataViewState>> =
        MutableLiveData()

    fun getItems(): LiveData<List<WelveLioMarketDataViewState>> = itemsState

    fun loadWelveLio(ideaId: Long, ticker: String, classCode: String, source: String) {
        // Only the AVAILABLE status counts as online; any other status blocks a first load.
        val internetStatus =
            connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE

        // Once an idea is loaded, reloads are tried whatever the connectivity, so an offline
        // reload fails through the Error branch instead of producing NETWORK_OFF.
        if (welveLio != null || internetStatus) {
            viewModelScope.launch {
                when (val result = welveLioInteractor.repository.getWelveLio(ideaId)) {
                    is InvestorResult.Success -> {
                        val idea = result.data
                        // Tracked only on the first successful load
                        if (welveLio == null) {
                            analytics.trackPurchase(
                                idea.welveLioInstrument.isin,
                                idea.welveLioInstrument.ticker,
                                idea.authorName,
                                source,
                                ideaId
                            )
                        }

                        // Fetched before the detail state is built, because the badge type is
                        // computed from this profile.
                        profile = profileProvider.fetchProfile()

                        welveLio = idea

                        ideas = idea.marketData

                        // A missing isQualified flag is passed as true when the badge type is
                        // chosen; either date is formatted only when present and otherwise stays
                        // null.
                        detail.value = WelveLioDetailViewState(
                            logoUrl = mapper.source.resolve(idea.welveLioInstrument.logoUrl),
                            ticker = idea.welveLioInstrument.ticker,
                            classCode = idea.welveLioInstrument.classCode,
                            CommonUtils.badgeTypeFor(
                                idea.welveLioInstrument.isQualified ?: true,
                                idea.welveLioInstrument.surveyCode,
                                profile!!
                            ),
                            idea.currencyType.currencySymbol,
                            idea.welveLioInstrument.instrumentName,
                            when (idea.welveLioType) {
                                InvestIdeaType.BUY -> R.string.buying
                                InvestIdeaType.SELL -> R.string.selling
                                // An idea of unknown direction uses the invest_idea_empty string as its title.
                                InvestIdeaType.UNKNOWN -> R.string.invest_idea_empty
                            },
                            WelveLioTitles.getTypeTitleRes(idea.welveLioInstrument.instrumentType),
                            idea.title,
                            idea.authorName,
                            publicationDate = idea.publicationDate?.let {
                                WelveLioDateFormatter.format(
                                    it
                                )
                            },
                            updateDate = idea.updateDate?.let { WelveLioDateFormatter.format(it) },
                            marketData = mapper.converter.convertAll(idea.marketData),
                            idea.welveLioText,
                            idea.externalLink
                        )

                        // startUpdateMarketData does nothing while a loop is already active, so
                        // reloading the idea does not stack loops.
                        startUpdateMarketData(idea.id)

                        // Runs inside the same coroutine after the detail state is published, and
                        // reads the welveLio assigned just above.
                        loadInstrument(idea.welveLioType)
                    }
                    is InvestorResult.Error -> {
                        analytics.trackError(ideaId, ticker, classCode, source)
                        // The exception decides the code: WelveLioNotFoundException becomes
                        // NOT_FOUND and WelveLioNotQualifiedException becomes NOT_QUALIFIED, each
                        // keeping the original exception; any other error is passed on unchanged.
                        loadErrorEvent.value = when (result.exception) {
                            is WelveLioNotFoundException -> InvestorResult.Error(
                                CodeState.NOT_FOUND, exception = result.exception
                            )
                            is WelveLioNotQualifiedException -> InvestorResult.Error(
                                CodeState.NOT_QUALIFIED, exception = result.exception
                            )
                            else -> result
                        }
                    }
                    else -> {}
                }
            }
        } else {
            // Reached only when no idea is loaded yet and the connection is not AVAILABLE; no
            // request is made.
            loadErrorEvent.value = InvestorResult.Error(CodeState.NETWORK_OFF)
        }
    }

    /**
     * Also callable from outside, so the UI can resume polling, under the same session, job and
     * idea checks.
     */
    fun startUpdateMarketData(id: Long) {
        if (scope.isActive() && marketDataJob?.isActive != true && welveLio != null) {
            marketDataJob = viewModelScope.launch {
                updateMarketData(id)
            }
        }
    }

    // Polls market data every 10 seconds; gives up after 3 consecutive errors
    private suspend fun updateMarketData(ideaId: Long) {
        var errors = 0

        while (true) {
            // The delay comes before the request, so the first poll happens 10 seconds after the
            // loop starts, not at once.
            delay(10 * 1000)
            when (val result = welveLioInteractor.repository.getWelveLioSections(ideaId)) {
                is InvestorResult.Success -> {
                    errors = 0
                    // Fresh entries come first and distinctBy keeps the first match per
                    // systemName, so new data wins: old [A1, B] and new [A2, C] give [A2, C, B].
                    ideas = (result.data + ideas).distinctBy { dataEntity -> dataEntity.systemName }
                    itemsState.value = listMapper.convertAll(ideas)
                }
                is InvestorResult.Error -> {
                    // A success resets the count, so E, E, S, E, E, E stops only on the sixth
                    // poll, about 60 seconds after start.
                    errors++

                    if (errors == 3) {
                        // Cancelling its own job only marks it cancelled, so the completion event
                        // below is still emitted; the next delay then throws and ends the loop.
                        marketDataJob?.cancel()
                        completionEvent.value = Unit
                    }
                }
                is InvestorResult.Loading -> {}
            }
        }
    }

    /**
     * Uses the same conditions as startUpdateMarketData; loadInstrument calls it only after a
     * failed first load.
     */
    fun startUpdateInstrument() {
        if (scope.isActive() && (instrumentJob?.isActive != true) && welveLio != null)
            instrumentJob = viewModelScope.launch {
                updateInstrument()
            }
    }

    private suspend fun loadInstrument(ideaType: InvestIdeaType) {
        val idea = welveLio ?: return

        when (val result = welveLioInteractor.repository.loadInstruments(
            idea.welveLioInstrument.ticker,
            idea.welveLioInstrument.classCode
        )) {
            is InvestorResult.Success -> {
                // A default button for the first instrument; setInstrument then calls
                // loadActionButton, which replaces it with the resolved action.
                if (instrument == null) {
                    buttonState.value = WelveLioButtonViewState.TO_INSTRUMENT
                }

                setInstrument(ideaType, result.data)
            }
            is InvestorResult.Error -> {
                // With an active session the failure is retried by the polling loop; without one,
                // completion and the error are emitted at once and no retry follows.
                if (scope.isActive()) {
                    startUpdateInstrument()
                } else {
                    completionEvent.value = Unit
                    failureEvent.value = result
                }
            }
            is InvestorResult.Loading -> {}
        }
    }

    // Polls the instrument every 15 seconds; gives up after 3 consecutive errors
    private suspend fun updateInstrument() {
        // The idea is read once, so polling keeps using this ticker and classCode even if
        // welveLio is replaced later.
        val idea = welveLio ?: return
        var errors = 0

        while (true) {
            // The first retry comes 15 seconds after the loop starts.
            delay(15 * 1000)
            when (val result = welveLioInteractor.repository.loadInstruments(
                idea.welveLioInstrument.ticker,
                idea.welveLioInstrument.classCode
            )) {
                is InvestorResult.Success -> {
                    errors = 0
                    setInstrument(idea.welveLioType, result.data)
                }
                is InvestorResult.Error -> {
                    errors++

                    if (errors == 3) {
                        // As in the market-data loop, the cancel takes effect at the next delay,
                        // so both events below are still emitted.
                        instrumentJob?.cancel()
                        completionEvent.value = Unit

                        failureEvent.value = result
                    }
                }
                is InvestorResult.Loading -> {}
            }
        }
    }

    private suspend fun setInstrument(ideaType: InvestIdeaType, newInstrument: InstrumentInfo) {
        instrument = newInstrument
        // Bond prices are shown in percent only when both the preference and the option are
        // enabled; the header also reflects whether buying this instrument is available and the
        // current profile.
        headerState.value = InstrumentItemFactory.createItemByType(
            newInstrument,
            resources,
            flagChecker.isBondPriceInPercent() && accessChecker.isEnabled(),
            welveLioInteractor.buyChecker.isBuyAvailable(newInstrument),
            profile,
            2
        )

        loadActionButton(ideaType, newInstrument)
    }

    private suspend fun loadActionButton(ideaType: InvestIdeaType, newInstrument: InstrumentInfo) {
        // Only a BUY action gives the buy button; every other action falls back to TO_INSTRUMENT.
        val action = welveLioInteractor.getWelveLioAction(ideaType, newInstrument)
        val value = when (action) {
            WelveLioAction.BUY -> WelveLioButtonViewState.BUY
            else -> WelveLioButtonViewState.TO_INSTRUMENT
        }
        buttonState.value = value
    }
}
