/*
 * Serves investment ideas, their sections and bond lists by choosing among repository calls and
 * reshaping the InvestorResult values they return. The boolean from featureFlags.isActive() picks
 * between paired repository calls in getInvestIdeas, getWelveLio, getWelveLioSection and
 * getWelveLioSectionList, and getInvestIdeas first requires featureToggle.isInvestIdeasGqlEnabled.
 * The section methods turn a WelveLioFullEntity into WelveLioSectionEntity values and map a null
 * or empty section list to INVALID_RESULT. getInvestmentBonds returns a flow: each list of bond
 * ideas it receives triggers an instrument lookup by id, and pairValuesWithInstruments joins the
 * two lists. Error results pass through unchanged, and Loading results keep their partial data
 * when there is any.
 */
package inv.feature.infoservice.investidea.impl.domain.interactor

import app.auth3.SessionController
import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioFilter
import invest.entity.WelveLioFullEntity
import invest.entity.WelveLioListEntity
import invest.entity.WelveLioMarketDataEntity
import invest.entity.WelveLioSectionEntity
import invest.entity.InvestmentBondEntity
import ideainteractor.WelveLioInteractor
import app.ideas.WelveLioRepository
import app.ideas.WelveLioRepository as SectionRepository
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.WelveLioClassId
import inv.network.entity.instrument.Instrument
import inv.network.entity.welvelio.WelveLioValue
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import app.welvelio.WelveLioConfig
import kotlinx.coroutines.flow.map
import share.instrument.data.repository.InstrumentsRepository

internal class WelveLioInteractorImpl(
    private val welveLioRepository: WelveLioRepository,
    private val sectionRepository: SectionRepository,
    private val instrumentsRepository: InstrumentsRepository,
    private val featureToggle: WelveLioConfig,
    private val featureFlags: SessionController,
) : WelveLioInteractor {

    // Pairs each idea value with its loaded instrument; values without an instrument are skipped.
    private fun pairValuesWithInstruments(
        value: List<WelveLioValue>,
        instrument: List<Instrument>,
    ): ArrayList<InvestmentBondEntity> {
        // If two instruments share an id, associateBy keeps the last one, so each value is paired
        // with at most one instrument.
        val instrumentsMap = instrument.associateBy { it.id }
        val result = ArrayList<InvestmentBondEntity>()
        // Output follows the order of value, not of instrument; values with ids [3, 7, 9] and
        // instruments for 9 and 3 give two entries, for 3 and then 9. A duplicated instrumentId in
        // value yields one entry per occurrence.
        value.forEach { welveLioDetail ->
            val instrumentsEntity = instrumentsMap[welveLioDetail.instrumentId]
            if (instrumentsEntity != null) {
                result.add(InvestmentBondEntity(instrumentsEntity, welveLioDetail))
            }
        }
        return result
    }

    override suspend fun getInvestIdeas(
        page: Int?,
        filter: WelveLioFilter?
    ): InvestorResult<out List<WelveLioListEntity>> {
        // With the GQL toggle off, no repository call is made and the caller gets
        // FEATURE_TOGGLED_OFF.
        return if (featureToggle.isInvestIdeasGqlEnabled) {
            if (featureFlags.isActive()) {
                welveLioRepository.loadIdeas(page, filter)
            } else {
                welveLioRepository.refreshIdeas(page, filter)
            }

        } else {
            InvestorResult.Error(CodeState.FEATURE_TOGGLED_OFF)
        }
    }

    /**
     * Delegates directly with no flag or toggle check, unlike the other idea lookups.
     */
    override suspend fun getWelveLioSections(ideaId: Long): InvestorResult<out List<WelveLioMarketDataEntity>> {
        return welveLioRepository.getIdeaInstruments(ideaId)
    }

    override suspend fun getWelveLio(ideaId: Long): InvestorResult<WelveLioDetailEntity> {
        // The same flag as in getInvestIdeas chooses between the details and summary calls, both
        // keyed by ideaId.
        return if (featureFlags.isActive()) {
            welveLioRepository.getIdeaDetails(ideaId)
        } else {
            welveLioRepository.getIdeaSummary(ideaId)
        }
    }

    override suspend fun getWelveLioSection(searchString: String?): InvestorResult<WelveLioSectionEntity> {
        return welveLioRepository.run {
            val types = listOf(InvestIdeaInstrumentType.STOCK_AND_DR, InvestIdeaInstrumentType.FOREIGN_STOCK)
            // The flag picks refreshSearchResults or searchInstruments with the same arguments.
            // The false third argument differs from getWelveLioSectionList, which passes true.
            val result = if (featureFlags.isActive()) {
                refreshSearchResults(types, searchString, false)
            } else {
                searchInstruments(types, searchString, false)
            }
            // Only the first section is kept, and it is paired with the whole idea list without
            // filtering by section. A null or empty section list becomes INVALID_RESULT for both
            // Loading and Success.
            when (result) {
                is InvestorResult.Error -> result
                is InvestorResult.Loading -> result.run {
                    // Loading without data stays Loading(null) rather than becoming an error, so
                    // the caller still sees a pending state.
                    data?.run {
                        with(sectionList) {
                            if (!isNullOrEmpty())
                                InvestorResult.Loading(WelveLioSectionEntity(first(), welveLioList))
                            else
                                InvestorResult.Error(CodeState.INVALID_RESULT)
                        }
                    } ?: InvestorResult.Loading(null)
                }

                is InvestorResult.Success -> result.run {
                    with(data.sectionList) {
                        if (!isNullOrEmpty())
                            InvestorResult.Success(WelveLioSectionEntity(first(), data.welveLioList))
                        else
                            InvestorResult.Error(CodeState.INVALID_RESULT)
                    }
                }
            }
        }
    }

    /**
     * Each emission of observeIdeas for the IOS_BOND type is mapped to paired bond entities. The
     * code of the ideas result, not the instrument result, is carried into the final Success.
     */
    override fun getInvestmentBonds(page: Int?) =
        welveLioRepository.observeIdeas(
            page,
            DictionaryInstrumentTypeName.IOS_BOND
        ).map { resultList ->
            when (resultList) {
                is InvestorResult.Success -> resultList.data
                    .map { welveLioDetail -> welveLioDetail.instrumentId }
                    .let { payload ->
                        if (payload.isNotEmpty()) {
                            // Keep every returned instrument
                            instrumentsRepository.getInstrumentsGLOld(payload) { true }
                        } else {
                            // With no ids there is no lookup, and the empty instrument list makes
                            // pairValuesWithInstruments return an empty list.
                            InvestorResult.Success(emptyList())
                        }
                    }.run {
                        // An instrument Error replaces the whole result even though the ideas
                        // loaded. An instrument Loading keeps the pairing only if partial
                        // instruments exist.
                        when (this) {
                            is InvestorResult.Success -> InvestorResult.Success(
                                resultList.code,
                                pairValuesWithInstruments(resultList.data, this.data)
                            )

                            is InvestorResult.Error -> this
                            is InvestorResult.Loading -> InvestorResult.Loading(
                                this.data?.let { instruments ->
                                    pairValuesWithInstruments(resultList.data, instruments)
                                }
                            )
                        }
                    }

                is InvestorResult.Error -> resultList
                is InvestorResult.Loading -> resultList.data
                    ?.let { values ->
                        values
                            .map { welveLioDetail -> welveLioDetail.instrumentId }
                            .let { payload ->
                                if (payload.isNotEmpty()) {
                                    // Keep every returned instrument
                                    instrumentsRepository.getInstrumentsGLOld(payload) { true }
                                } else {
                                    InvestorResult.Success(emptyList())
                                }
                            }.run {
                                when (this) {
                                    is InvestorResult.Success -> InvestorResult.Loading(
                                        pairValuesWithInstruments(values, this.data)
                                    )

                                    is InvestorResult.Error -> this
                                    is InvestorResult.Loading -> InvestorResult.Loading(
                                        this.data?.let { instruments ->
                                            pairValuesWithInstruments(values, instruments)
                                        }
                                    )
                                }
                            }
                    } ?: InvestorResult.Loading(null)
            }
        }

    /**
     * Builds a request for one instrument id, with the query as its ticker, and returns the
     * repository result as is.
     */
    override suspend fun loadInstruments(query: String, instrumentId: String) =
        instrumentsRepository.getInstrumentComposite(InvInstrumentsRq(ticker = query, ids = listOf(instrumentId)))

    override suspend fun getWelveLioSectionList(): InvestorResult<List<WelveLioSectionEntity>> {
        return welveLioRepository.run {
            val types = listOf(InvestIdeaInstrumentType.STOCK_AND_DR, InvestIdeaInstrumentType.FOREIGN_STOCK)
            // Unlike getWelveLioSection, this passes no search string and true as the third
            // argument.
            val result = if (featureFlags.isActive()) {
                refreshSearchResults(types, null, true)
            } else {
                searchInstruments(types, null, true)
            }
            // This local extension shadows the standard run for WelveLioFullEntity, so
            // data.run() below calls it. Sections are ordered by priority from highest to lowest.
            // Each section gets every idea whose sections list contains its systemName, so an idea
            // can appear in several sections or in none. A null sectionList gives null, while an
            // empty one gives an empty list.
            fun WelveLioFullEntity.run(): List<WelveLioSectionEntity>? {
                // Example: with section A at priority 1 and section B at priority 5, idea x in
                // sections [A, B] and idea y in [B], the result is B with [x, y] and then A with
                // [x].
                return sectionList
                    // Higher priority first
                    ?.sortedWith { a, b ->
                        compareValues(b.priority, a.priority)
                    }
                    ?.map { source ->
                        welveLioList
                            .filter { welveLio ->
                                welveLio.sections.contains(source.systemName)
                            }.let { investIdeas ->
                                WelveLioSectionEntity(source, investIdeas)
                            }
                    }
            }
            // Loading with data but a null section list becomes INVALID_RESULT, while Loading
            // without data stays Loading(null). Success with a null section list is also
            // INVALID_RESULT, but an empty section list gives Success with an empty list.
            when (result) {
                is InvestorResult.Error -> result
                is InvestorResult.Loading -> result.data
                    ?.let { data ->
                        data.run()
                            ?.run {
                                InvestorResult.Loading(this)
                            } ?: InvestorResult.Error(CodeState.INVALID_RESULT)
                    } ?: InvestorResult.Loading(null)

                is InvestorResult.Success -> result.data.run()
                    ?.let { sectionsList ->
                        InvestorResult.Success(sectionsList)
                    } ?: InvestorResult.Error(CodeState.INVALID_RESULT)
            }
        }
    }
}
