/*
 * Loads a page of meeting account details for one account type, turns its agreement numbers into
 * agreement slices and converts those into account rows, publishing loading, success or failure
 * through a state flow. reload runs on construction and cancels any earlier load, so only the
 * latest load emits. The loaded details and the selected agreement number are shared with
 * showNextScreen, which looks up the selected account in those details, passes it to the
 * repository and reports the outcome as a one-shot effect on a channel.
 */
package inv.feature.corpactionsmeeting.impl.presentation.accounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import viewstate.AccountViewState
import agreementslices.AgreementSlice
import velnotro.agreements.AgreementSliceFactory
import app.velnotro.cells.CurrencyPriceConverter
import app.result2.LoadResult
import velnotro.reports.mapping.ReportCountsMapper
import meltenor.meeting.model.MelteNorMeetingDetails
import meltenor.meeting.model.MeetingAccountEntity
import data.paging.PagedDataSource
import ru.melrano.investor.R
import viewstate2.AccountSelectionViewState
import viewstate2.UiEffect
import app.clicks2.ResourceText
import unnamed.createEmptyStateFlow

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MelteNorAccountSelectionViewModel internal constructor(
    private val accountsRepository: PagedDataSource,
    private val agreementsInteractor: AgreementSliceFactory,
    private val mapper: CurrencyPriceConverter,
    private val agreementSliceMapper: ReportCountsMapper,
    private val accountType: Int
) : ViewModel() {
    /**
     * Assigned inside reload before slices are fetched, so it can be set even when that load later
     * fails; it stays uninitialized until the first page returns, which findSelectedAccount
     * checks.
     */
    internal lateinit var agreements: MelteNorMeetingDetails
    /**
     * Defaults to the first converted account's agreement number after a successful load, and is
     * kept across later reloads once set.
     */
    internal var selectedAccountId: String? = null

    private val mutableState = createEmptyStateFlow<AccountSelectionViewState>()
    internal val state = mutableState.asStateFlow()
    /**
     * Created with no capacity, so send suspends until a collector of eventFlow takes the effect,
     * and each effect reaches one collector only.
     */
    private val eventChannel = Channel<UiEffect>()
    val eventFlow = eventChannel.receiveAsFlow()

    private var loadJob: Job? = null

    val accounts: List<AccountViewState>?
        get() {
            val value = mutableState.value.value
            // Loading and failure states yield null, so callers only ever see accounts from a
            // successful load.
            val loaded = if (value is LoadResult.Failure || value is LoadResult.Loading) null else value as AccountSelectionViewState?
            return loaded?.accounts
        }

    init {
        reload()
    }

    internal fun reload() {
        // Cancelling the previous job keeps a slower earlier load from emitting over a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableState.emit(LoadResult(LoadResult.Loading))
            val result = try {
                val agreementNumbers = accountsRepository.loadPage(accountType, false)
                .apply {
                    agreements = this
                }

                val slices = getAgreementSlices(agreementNumbers)
                Result.success(
                    AccountSelectionViewState(
                        agreementSliceMapper.toReportCounts(agreementNumbers),
                        accounts = mapper.convert(slices)
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation must reach the coroutine instead of becoming a failure state
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            result.onSuccess {
                if (selectedAccountId == null) {
                    selectedAccountId = it.accounts.firstOrNull()?.agreementNumber
                }
                mutableState.emit(LoadResult(it))
            }

            result.onFailure {
                mutableState.emit(LoadResult(LoadResult.Failure(it)))
            }
        }
    }

    private suspend fun getAgreementSlices(agreements: MelteNorMeetingDetails): List<AgreementSlice> {
        return agreementsInteractor.getAgreementSlices(agreements.getAgreementNumbers())
            .first()
            .getOrNull()
            ?.takeIf { it.isNotEmpty() } ?: throw NoSuchElementException()
    }

    private fun findSelectedAccount(): MeetingAccountEntity? {
        // Returns null instead of throwing when no page has been loaded yet.
        val agreement = if (::agreements.isInitialized) agreements else return null
        return agreement.accountDetails?.firstOrNull {
            it.agreementNumber == selectedAccountId
        }
    }

    fun showNextScreen() {
        viewModelScope.launch {
            val result = try {
                val account = findSelectedAccount()
                // Fails when no details are loaded or no account matches selectedAccountId, and
                // that failure ends in the cache error snackbar.
                requireNotNull(account)
                accountsRepository.handleEvent(account)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onSuccess { eventChannel.send(UiEffect.Empty) }
                .onFailure { eventChannel.send(UiEffect.ShowSnackbar(ResourceText.ResIdText(R.string.ca_accounts_cache_error))) }
        }
    }

    /**
     * Only emits a snackbar effect and leaves the state unchanged.
     */
    fun showNotEnoughMoneyError() {
        viewModelScope.launch {
            eventChannel.send(UiEffect.ShowSnackbar(ResourceText.ResIdText(R.string.ca_accounts_commission_error)))
        }
    }
}
