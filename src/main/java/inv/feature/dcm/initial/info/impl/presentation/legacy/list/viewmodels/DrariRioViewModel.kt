/*
 * Loads bond offers for a list screen and publishes the outcome as a LoadResult in a state flow.
 * loadBondsInfo sets Loading, checks connectivity, fetches offers, converts them, and ends with
 * either a framed list or a Failure. Analytics is logged only after a non-empty success.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.list.viewmodels

import unnamed.CommonUtils2
import app.analytics.bonds.BondsAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.teldanor.GatewayHolder
import inv.feature.dcm.initial.info.impl.domain.interactors.DrariRioInteractor
import inv.feature.dcm.initial.info.impl.domain.util.IboEmptyResultException
import inv.library.analytics.api.domain.logEventPairs
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor.InternetStatus
import app.style.BondInfo
import kotlinx.coroutines.launch
import ibo.details.mapping.LegacyDrariRioMapper
import app.result2.LoadResult
import app.feature.singletons.EmptyFeatureOne
import app.feature.singletons.EmptyFeatureThree

class DrariRioViewModel(
    private val interactor: DrariRioInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val converter: LegacyDrariRioMapper,
    private val analytics: BondsAnalytics,
    internal val delegate: GatewayHolder,
) : ViewModel() {
    private val _state = CommonUtils2.createEmptyStateFlow<List<BondInfo>>()
    val state = _state

    fun loadBondsInfo() {
        // Loading is set before the coroutine starts, so observers see it right away, and each
        // call restarts the whole sequence.
        _state.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            // Connectivity is checked once. Any status other than AVAILABLE skips the request and
            // publishes ConnectionUnavailableException.
            if (connectionInteractor.status == InternetStatus.AVAILABLE) {
                // runCatching turns an exception from getOffers into a failure result instead of
                // letting it end the coroutine.
                val result = runCatching { interactor.getOffers() }
                result
                    .onSuccess { ibOffers ->
                        if (ibOffers.isEmpty()) {
                            // An empty offer list is reported as an error rather than as an empty
                            // success.
                            _state.value = LoadResult(LoadResult.Failure(IboEmptyResultException()))
                        } else {
                            // The converted offers are framed by fixed leading and trailing items.
                            val resultList = buildList<BondInfo> {
                                add(EmptyFeatureOne)
                                addAll(converter.convertAll(ibOffers))
                                add(EmptyFeatureThree)
                            }
                            _state.value = LoadResult(resultList)
                            // ListSize counts the raw offers, so three offers log "3" even though
                            // the published list holds five items.
                            analytics.tracker.logEventPairs(
                                "BondsPublicOffering  BondsList Screen Show",
                                "ListSize" to ibOffers.size.toString(),
                            )
                        }
                    }
                    .onFailure { error ->
                        _state.value = LoadResult(LoadResult.Failure(error))
                    }
            } else {
                _state.value = LoadResult(LoadResult.Failure(ConnectionUnavailableException()))
            }
        }
    }
}
