/*
 * Collects instrument results from commentInteractor and mirrors them into the view model's shared
 * items list, which is then pushed to mutableDetails. A success builds instrument rows and swaps
 * them into the InstrumentList entry. An error removes that entry, and other results change
 * nothing. Each emission changes items in place before publishing.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState
import inv.network.entity.instrument.getInstrumentInfo
import inv.util.result.InvestorResult
import instrument.view.InstrumentItemFactory

internal suspend fun ResearchCommentDetailViewModel.loadInstruments(instrumentIds: List<String>) {
    commentInteractor.loadInstruments(instrumentIds).collect {
        if (it is InvestorResult.Success) {
            val profileState = formatter.fetchProfile()
            val position = accountsRepository.getPortfolioPositions()
            // Instruments for which the factory returns null are dropped, and every kept row has
            // its description blanked. The held flag is false when positions are unavailable.
            val instruments = it.data.mapNotNull { inst ->
                InstrumentItemFactory.createItemByType(
                    inst,
                    resources,
                    bondPricePreference.isBondPriceInPercent() && optionsProvider.isEnabled(),
                    position?.getData()?.containsInstrument(inst.instrument.getInstrumentInfo()) ?: false,
                    profileState,
                    2
                )?.copy(description = "")
            }

            // Only an existing InstrumentList entry is replaced; if none is present, the new rows
            // are not added.
            items.replaceAll { details ->
                when (details) {
                    is ResearchCommentDetailsViewState.InstrumentList -> {
                        ResearchCommentDetailsViewState.InstrumentList(instruments = instruments)
                    }
                    else -> details
                }
            }

            mutableDetails.value = items
        }

        if (it is InvestorResult.Error) {
            items.removeIf {
                it is ResearchCommentDetailsViewState.InstrumentList
            }
            mutableDetails.value = items
        }
    }
}
