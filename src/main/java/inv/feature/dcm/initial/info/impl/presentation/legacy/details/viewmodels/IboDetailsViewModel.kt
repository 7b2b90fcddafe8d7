/*
 * Loads one bond offering's details by id and publishes them as a header, a cell list and a button
 * state, alongside a load-status flow. loadDetails sets Loading, rejects offline use, fetches the
 * details, then on the IO dispatcher reads the first positions snapshot and builds accounts in the
 * offering's payment currency. The interactor judges participation from the details and the
 * accounts, and that verdict drives both the header badge and the button. The sheet callbacks
 * either log an analytics event or post a one-shot lesson navigation.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import inv.convey.screen.Screen
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import androidx.lifecycle.ViewModel
import app.analytics.bonds.BondsAnalytics
import app.teldanor.GatewayHolder
import app.cells.Cell
import app.coroutines.DispatcherProvider
import app.feature.singletons.IboDetailsButtonViewState as DetailsButtonViewState
import app.feature.singletons.IboDetailsHeaderViewState as DetailsHeaderViewState
import app.portfolio.positions2.PositionsRepository
import app.result2.LoadResult
import app.settings.DeviceInfoSource
import ibo.IboPreCheckState
import ibo.details.mapping.AccountsBuilder
import ibo.details.mapping.IboDetailsMapper
import inv.feature.dcm.initial.info.impl.domain.interactors.IboDetailsInteractor
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.CompanyInfoCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.PdfLinkCell
import inv.library.analytics.api.domain.logEventPairs
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import flows.emitState
import unnamed.CommonUtils2
import scopes.ViewModelScopes

internal class IboDetailsViewModel(
    private val connectionInteractor: ConnectionInteractor,
    private val resources: GatewayHolder,
    private val formatter: PositionsRepository,
    private val interactor: IboDetailsInteractor,
    private val cellConverter: IboDetailsMapper,
    private val accountsMapper: AccountsBuilder,
    private val configProvider: DeviceInfoSource,
    @JvmField internal val analytics: BondsAnalytics,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    private val loadState: MutableStateFlow<LoadResult<Unit>> = CommonUtils2.createEmptyStateFlow()
    /**
     * This is the same flow instance as loadState, so observers see every value set in
     * loadDetails.
     */
    val loadStateFlow = loadState

    /**
     * cells, details and status are written only by loadDetails, and only when its load runs
     * without throwing.
     */
    val cells = MutableLiveData<List<Cell>>()
    val details = MutableLiveData<DetailsHeaderViewState>()
    val status = MutableLiveData<DetailsButtonViewState>()

    private val navigationEvent = SingleLiveEvent<Screen>()

    /** The screen that the testing sheet opens next. */
    val navigation: LiveData<Screen> get() = navigationEvent

    /**
     * Each call starts a new coroutine, and values set by an earlier call stay in place until they
     * are overwritten.
     */
    fun loadDetails(id: String) {
        // Loading is set before launching, so observers see it even before the coroutine starts.
        loadState.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {
            // Any connection status other than AVAILABLE ends the load with a connection Failure,
            // and nothing is fetched.
            if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
                loadState.value = LoadResult(LoadResult.Failure(ConnectionUnavailableException()))
                return@launch
            }

            // Anything thrown in this block becomes a Failure state through onFailure, including
            // errors from the LiveData writes.
            runCatching {
                val detailsViewState = interactor.repository.loadDetails(id)
                withContext(dispatchers.getIoDispatcher()) {
                    // Only the current positions snapshot is taken, and getOrThrow turns a failed
                    // snapshot into an exception handled by onFailure.
                    val assets = formatter.observePositions(null).first().getOrThrow()
                    accountsMapper.buildAccounts(assets, detailsViewState.paymentCurrencyCode)
                }.let { accounts ->
                    val isParticipationAllowed = interactor.getParticipationStatus(
                        detailsViewState,
                        accounts
                    )

                    // hasBadge is true for every pre-check state except Allowed.
                    details.value = DetailsHeaderViewState(
                        title = detailsViewState.issuerDetails.shortName,
                        subtitle = detailsViewState.bondSeries,
                        logoUrl = detailsViewState.issuerDetails.logoUrl,
                        hasBadge = isParticipationAllowed !is IboPreCheckState.Allowed
                    )


                    // The cells come in a fixed order: the mapped details first, then company info
                    // only when the description is non-null, and the PDF link last.
                    val listCells = mutableListOf<Cell>()
                    listCells += cellConverter.convert(detailsViewState)
                    detailsViewState.issuerDetails.description?.let {
                        listCells += CompanyInfoCell(it)
                    }
                    listCells += PdfLinkCell(detailsViewState.analyticLink)

                    cells.value = listCells

                    status.value = DetailsButtonViewState(isParticipationAllowed)


                    analytics.tracker.logEventPairs(
                        "BondsPublicOffering  Details Screen Show",
                        "ISIN" to detailsViewState.isin
                    )
                }
                // Success is set only after every LiveData write and the analytics call have
                // completed.
                loadState.value = LoadResult(Unit)
            }.onFailure { throwable ->
                emitState(LoadResult.Failure(throwable), loadState)
            }
        }
    }

    /** The complex bond's sheet: the user starts the test for the bond [isin]. */
    fun onStartTesting(isin: String) {
        // This only logs the click and performs no navigation.
        analytics.tracker.logEventPairs(
            "BondsPublicOffering  ComplexBond StartTesting Button Click",
            "ISIN" to isin
        )
    }

    /** The complex bond's sheet: the user asks about complex instruments, told in their lesson. */
    fun onViewAboutInstruments() {
        // The lesson is opened by its tag, with this testing sheet given as the source.
        navigationEvent.value = LessonScreen(tag = "iboComplexFinancialAsset", from = "IboDetailsTesting")
    }
}
