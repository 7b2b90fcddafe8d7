/*
 * Loads bond offers for the list screen and publishes them as a LoadResult in a state flow for the
 * UI to observe. loadBondsInfo sets Loading and then, inside viewModelScope, checks connectivity,
 * calls the interactor and turns the outcome into either a Failure or a list of converted items
 * framed by top and bottom items. An empty offer list becomes a Failure, not an empty success. The
 * analytics event with the offer count is logged only after a non-empty list is published.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.list.viewmodels

import app.analytics.bonds.BondsAnalytics
import androidx.lifecycle.ViewModel
import ibo.presentation.DrariRioConverter
import app.teldanor.GatewayHolder
import inv.feature.dcm.initial.info.impl.domain.interactors.DrariRioInteractor
import inv.feature.dcm.initial.info.impl.domain.util.IboEmptyResultException
import inv.library.analytics.api.domain.logEventPairs
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import items.ListBottomItem
import items.ListTopItem
import kotlinx.coroutines.launch
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope
import unnamed.CommonUtils2
import flows.emitState

class DrariRioViewModel(

    private val interactor: DrariRioInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val converter: DrariRioConverter,
    private val analytics: BondsAnalytics,
    internal val resources: GatewayHolder

) : ViewModel() {

    private val _state = CommonUtils2.createEmptyStateFlow<List<app.style.BondInfo>>()
    val state = _state

    fun loadBondsInfo() {
        // This is set before the coroutine starts, so every call shows loading again at once.
        _state.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {

            // Any status other than AVAILABLE fails fast without calling the interactor.
            if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
                _state.value = LoadResult(LoadResult.Failure(ConnectionUnavailableException()))
                return@launch
            }

            // runCatching turns any exception thrown by getOffers into a Failure state.
            runCatching { interactor.getOffers() }
                .onFailure { e -> emitState(state = LoadResult(LoadResult.Failure(e)), flow = _state) }
                .onSuccess { offers ->
                    if (offers.isEmpty()) emitState(state = LoadResult(LoadResult.Failure(IboEmptyResultException())), flow = _state)
                    else {
                        // Three offers yield five items: the top item, three converted rows and
                        // the bottom item.
                        _state.value = LoadResult(
                            buildList {

                                add(ListTopItem)
                                addAll(converter.convertAll(offers))
                                add(ListBottomItem)

                            }
                        )

                        analytics.tracker.logEventPairs(
                            name = "BondsPublicOffering  BondsList Screen Show",
                            "ListSize" to offers.size.toString()
                        )
                    }
                }
        }
    }

}
