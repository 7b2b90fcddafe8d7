/*
 * Turns a successful instrument load into instrument view states and writes them into the view
 * model's shared item list. Results other than Success are dropped. Ownership comes from the
 * portfolio positions and the survey profile comes from qualificationChecker. The built states are
 * keyed by isin, and InstrumentReplacer is applied to every entry of model.items. The same list is
 * then pushed to itemsState.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import app.instrument5.InstrumentInfo2
import instrument.view.InstrumentItemFactory
import instrument.view.InstrumentViewState
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState
import inv.network.entity.instrument.getInstrumentInfo
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import replacer.InstrumentReplacer

internal class InstrumentsCollector(private val model: ResearchDailyInfoViewModel) :
    FlowCollector<InvestorResult<List<InstrumentInfo2>>> {

    override suspend fun emit(value: InvestorResult<List<InstrumentInfo2>>) {
        if (value !is InvestorResult.Success) {
            return
        }
        val surveyState = model.qualificationChecker.fetchProfile()
        // A null portfolio leaves isOwned false for every instrument.
        val portfolioPositions = model.accountsRepository.getPortfolioPositions()?.getData()
        val instruments = mutableListOf<InstrumentViewState>()
        value.data.forEach { instrumentInfo ->
            val isForeignEnabled = model.bondPricePreference.isBondPriceInPercent() &&
                    model.optionsProvider.isEnabled()
            val isOwned = portfolioPositions?.containsInstrument(
                instrumentInfo.instrument.getInstrumentInfo()
            ) == true
            val instrument = with(instrumentInfo) {
                InstrumentItemFactory.createItemByType(
                    this,
                    model.resources,
                    isForeignEnabled,
                    isOwned,
                    surveyState,
                    2
                )
            }?.copy()
            // Instruments the factory cannot build, returning null, are dropped.
            instrument?.let { instruments.add(it) }
        }
        val instrumentsMap: LinkedHashMap<String, InstrumentViewState> =
            instruments.associateByTo(LinkedHashMap<String, InstrumentViewState>(instruments.size.coerceAtLeast(16))) { it.isin }
        model.items.replaceAll(InstrumentReplacer(instrumentsMap))
        // Setting value needs the main thread, which the viewModelScope launch in the view model
        // provides.
        model.itemsState.value = model.items
        if (value is InvestorResult.Error) {
            model.items.removeIf { it is ResearchReviewDetailsViewState.MapState.Shimmers }
            model.itemsState.value = model.items
        }
    }
}
