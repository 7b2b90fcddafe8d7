/*
 * Loads a combined list of new-on-exchange entries and exposes it to the UI as a state flow.
 * Construction calls load, which checks the session, the exchange flag and the expandable state,
 * then either publishes an empty result or starts up to two fetches concurrently in
 * viewModelScope. Each fetch turns any failure other than cancellation into null, so the published
 * list holds only the entries that arrived.
 */
package inv.feature.market.newon.exchange.presentation.viewmodel

import androidx.activity.f_2
import androidx.lifecycle.ViewModel
import config.MarketNewOnExchangeConfig
import dcm.DcmFeatures
import app.flags.exchange.ExchangeFlag
import interactor.NewOnExchangeInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.market.icons.MarketNewOnExchange
import app.result2.LoadResult
import app.auth3.SessionController
import app.portfolio.toggle.ExpandableState
import unnamed.CommonUtils2
import androidx.lifecycle.viewModelScope

class MarketNewOnExchangeViewModel(
    private val settings: SessionController,
    private val offersRepository: NewOnExchangeInteractor,
    private val connectivityChecker: ExchangeFlag,
    private val initialOffersToggle: MarketNewOnExchangeConfig,
    private val ipoToggle: DcmFeatures,
    private val accessPolicy: ExpandableState,
) : ViewModel() {

    private val offersState =
        CommonUtils2.createEmptyStateFlow<List<MarketNewOnExchange>>()

    val uiState = offersState

    init {
        load()
    }

    // Failures yield null; cancellation is passed on to the caller.
    private suspend fun fetchInitialOffers(): MarketNewOnExchange? =
        runCatching {
            offersRepository.getInitialOffers()
        }.onFailure { if (it is CancellationException) throw it }
            .getOrNull()

    private suspend fun fetchIpoList(): MarketNewOnExchange? =
        runCatching {
            offersRepository.getIpoList()
        }.onFailure { if (it is CancellationException) throw it }
            .getOrNull()

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so overlapping calls may
     * publish their results in either order.
     */
    internal fun load() {
        viewModelScope.launch {
            val canAccess =
                settings.isActive &&
                    connectivityChecker.isEnabled() &&
                    !accessPolicy.isExpanded()

            // Publishes an empty success and requests nothing.
            if (!canAccess) {
                offersState.value = LoadResult(emptyList<MarketNewOnExchange>())
                return@launch
            }

            f_2.p(
                LoadResult.Loading,
                offersState,
            )

            // Both enabled fetches are started with async before either is awaited, so they run
            // concurrently; this one is gated by initialOffersToggle.
            val ipoDeferred = if (initialOffersToggle.isEnabled()) {
                async { fetchIpoList() }
            } else {
                null
            }

            val initialOffersDeferred = if (ipoToggle.isBaseEnabled()) {
                async { fetchInitialOffers() }
            } else {
                null
            }

            // The IPO entry comes first, then the initial offers; nulls are dropped, so with both
            // toggles off or both fetches failing the result is an empty list, not an error.
            offersState.value = LoadResult(
                listOfNotNull(
                    ipoDeferred?.await(),
                    initialOffersDeferred?.await(),
                ),
            )
        }
    }
}
