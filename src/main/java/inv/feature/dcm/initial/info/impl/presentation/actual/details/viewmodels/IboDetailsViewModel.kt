/*
 * Loads one bond offering's details and exposes them as view states. loadDetails marks state as
 * loading and checks connectivity. It then fetches the model, reads positions via getAccounts and
 * derives a participation pre-check. Next it fills the header, cell and button LiveData before
 * posting success. Any exception in that chain becomes a Failure in state, and LiveData set before
 * it keeps its value.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.portfolio.positions2.PositionsRepository as AccountRepository
import app.analytics.bonds.BondsAnalytics
import app.cells.Cell
import ibo.presentation.AccountInfoMapper
import ibo.presentation.IboDetailsConverter
import app.settings.DeviceInfoSource
import app.coroutines.DispatcherProvider
import ibo.IboPreCheckState
import app.result2.LoadResult
import app.singletons.IboDetailsButtonViewState
import app.singletons.IboDetailsHeaderViewState

import inv.design.components.icons.BadgeType
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.domain.interactors.IboDetailsInteractor
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.CompanyInfoCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.PdfLinkCell
import inv.library.analytics.api.domain.logEventPairs
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.CommonUtils2

class IboDetailsViewModel(
    private val connection: ConnectionInteractor,
    private val accountRepository: AccountRepository,
    private val detailsInteractor: IboDetailsInteractor,
    private val detailsConverter: IboDetailsConverter,
    private val accountsMapper: AccountInfoMapper,
    private val resourceProvider: DeviceInfoSource,
    @JvmField
    internal val analytics: BondsAnalytics,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    /**
     * Overall load status; success is posted only after all three LiveData values are filled, so
     * observers can read them once this turns to Unit.
     */
    private val _state = CommonUtils2.createEmptyStateFlow<Unit>()
    val state: StateFlow<LoadResult<Unit>> = _state
    private val _accounts = MutableLiveData<List<Cell>>()
    val accounts: LiveData<List<Cell>> = _accounts
    private val _details = MutableLiveData<IboDetailsHeaderViewState>()
    val details: LiveData<IboDetailsHeaderViewState> = _details
    private val _rating = MutableLiveData<IboDetailsButtonViewState>()
    val rating: LiveData<IboDetailsButtonViewState> = _rating

    fun loadDetails(bondId: String) {
        _state.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            // The offline check runs before any request; any status other than AVAILABLE fails
            // fast with ConnectionUnavailableException and leaves the LiveData untouched.
            if (connection.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
                _state.value = LoadResult(LoadResult.Failure(ConnectionUnavailableException()))
                return@launch
            }
            runCatching {
                val model = detailsInteractor.repository.loadDetails(bondId)
                val accounts = getAccounts(model)
                val preCheckState =
                    detailsInteractor.getParticipationStatus(model, accounts)
                val issuerDetails = model.issuerDetails
                _details.value = IboDetailsHeaderViewState(
                    issuerDetails.shortName,
                    model.bondSeries,
                    issuerDetails.logoUrl,
                    when (preCheckState) {
                        is IboPreCheckState.QualificationRequired -> BadgeType.DIFFICULT
                        is IboPreCheckState.TestingRequired -> BadgeType.PRO
                        else -> BadgeType.DEFAULT
                    },
                    preCheckState !is IboPreCheckState.Allowed,
                )
                // Cell order: converter cells come first, then a company info cell only when the
                // description is non-null, then the PDF link cell last.
                _accounts.value = buildList {
                    addAll(detailsConverter.convert(model))
                    model.issuerDetails.description?.let { add(CompanyInfoCell(it)) }
                    add(PdfLinkCell(model.analyticLink))
                }
                _rating.value = IboDetailsButtonViewState(preCheckState)

                // The event is logged only after the view states are set, so a failure earlier in
                // the block skips it.
                analytics.tracker.logEventPairs(
                    "BondsPublicOffering  Details Screen Show",
                    "ISIN" to model.isin,
                )
                _state.value = LoadResult(Unit)
            }.onFailure { e ->
                _state.value = LoadResult(LoadResult.Failure(e))
            }
        }
    }

    /**
     * Takes the first emission of observePositions(null) on the IO dispatcher. getOrThrow turns a
     * failed result into an exception that the runCatching in loadDetails reports. The mapper then
     * builds account cells for the bond's payment currency.
     */
    private suspend fun getAccounts(model: IboDetailsModel) = withContext(dispatchers.ioDispatcher) {
        accountRepository
            .observePositions(null)
            .first()
            .getOrThrow()
            .let { accountsMapper.buildAccountInfos(it, model.paymentCurrencyCode) }
    }
}
