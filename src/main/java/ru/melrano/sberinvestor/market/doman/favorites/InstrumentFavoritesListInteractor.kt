/*
 * Builds the user's favorite instruments and the set of instrument types they cover, and emits
 * each as an InvestorResult from a flow that runs on the IO dispatcher. getFavorites reads the
 * stored favorite groups, has the instruments repository check the chosen tickers and turns the
 * pairs into composites; ETF names come from the BPIF config. getFavoritesTypeOld can first emit a
 * preview from storage, then fetches the remote favorite list, resolves it into Favorite objects,
 * saves them back to storage and reports the types present. A Loading result that carries partial
 * data goes through the same conversion as Success.
 */
package ru.melrano.sberinvestor.market.doman.favorites

import app.coroutines.DispatcherProvider
import market.cache.FavoritesReader
import app.sort.ByNameComparator
import app.sort.WebServiceHolder
import favoritesmodel.Favorite
import favoritesmodel.InstrumentInfo
import inv.library.config.api.domain.model.BpifConfig
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentValue
import inv.network.entity.instrument.instrumentType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.InvestorResult.Error
import inv.util.result.InvestorResult.Loading
import inv.util.result.InvestorResult.Success
import instrumentinfo.copyWithName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.format3.PathResolver
import ru.melrano.sberinvestor.market.data.BpifRepository
import share.instrument.data.repository.InstrumentsRepository

class InstrumentFavoritesListInteractor(
    private val apiRepository: WebServiceHolder,
    private val instrumentsRepository: InstrumentsRepository,
    private val bpifRepository: BpifRepository,
    private val favoritesStorage: FavoritesReader,
    private val logoUrlResolver: PathResolver,
    private val dispatchers: DispatcherProvider
) {

    private suspend fun createInstrumentComposites(
        instruments: List<Pair<Instrument, InstrumentValue>>
    ): List<InstrumentInfo> {
        // Keeps input order, one composite per pair, so an empty list gives an empty list.
        return instruments.map { instrumentsRepository.createInstrumentComposite(it.first, it.second) }
    }

    // ETF composites take their names from the BPIF config, keyed by class code and ticker
    private suspend fun createInstrumentCompositesBpifNamed(
        instruments: List<Pair<Instrument, InstrumentValue>>
    ): List<InstrumentInfo> {
        // If the BPIF request is Loading or Error, the code falls back to an empty config, so the
        // composites keep the names the repository gave them.
        val bpifConfig = (bpifRepository.getBpif() as? Success)?.data ?: BpifConfig.EMPTY
        // associateBy keeps the last entry when two config items share the same (classcode,
        // ticker) key.
        val namesMap = bpifConfig.bpif.associateBy({ it.classcode to it.ticker }, { it.name })
        return instruments.map {
            // A config name is applied only on an exact classcode and ticker match; an unmatched
            // composite is returned unchanged.
            instrumentsRepository.createInstrumentComposite(it.first, it.second).let { composite ->
                namesMap[it.first.classcode to it.first.ticker]?.let { name ->
                    composite.copyWithName(name, "")
                } ?: composite
            }
        }
    }

    private suspend fun getFavoritesInfoOld(
        instruments: List<String>,
        predicate: (Instrument) -> Boolean
    ): InvestorResult<List<Favorite>> {
        return instrumentsRepository.getInstrumentsGLOld(instruments, predicate).toFavorites()
    }

    /**
     * The order here fixes the order of the type list returned to callers.
     */
    private val allListedTypeList = listOf(
        InstrumentType.STOCK,
        InstrumentType.BOND,
        InstrumentType.ETF,
        InstrumentType.CURRENCY
    )

    /**
     * Types are matched by name, and any type outside the four listed ones is dropped. For
     * example, favorites of types BOND, STOCK and BOND give [STOCK, BOND].
     */
    private fun List<Favorite>.getInstrumentTypeList(): List<InstrumentType> = buildList {
        allListedTypeList.forEach { instrumentType ->
            if (this@getInstrumentTypeList.any { it.type.name == instrumentType.name })
                add(instrumentType)
        }
    }

    fun getFavorites(type: InstrumentType): Flow<InvestorResult<List<InstrumentInfo>>> = flow {
        // Only active groups of the requested type are used, sorted by name before their
        // instruments are sent for checking.
        val tickers = favoritesStorage.getGroups().filter { it.isActive && it.type == type }.sortedWith(ByNameComparator<Favorite>()).map { it.instrument }
        emit(
            instrumentsRepository.checkedData(tickers).run {
                // Loading with null data stays Loading(null), while Loading with partial data is
                // converted like Success so the screen can show it early.
                when (this) {
                    is Success -> Success(
                        code = code,
                        data = if (type == InstrumentType.ETF) createInstrumentCompositesBpifNamed(
                            data
                        )
                        else createInstrumentComposites(data)
                    )

                    is Loading -> {
                        (data ?: return@run Loading(null))
                            .run {
                                Loading(
                                    if (type == InstrumentType.ETF) createInstrumentCompositesBpifNamed(
                                        this
                                    )
                                    else createInstrumentComposites(this)
                                )
                            }
                    }

                    is Error -> this
                }
            }
        )
    }
        .flowOn(dispatchers.ioDispatcher)

    /**
     * With the default forced = true, no local preview is emitted and the flow waits for the
     * remote list.
     */
    fun getFavoritesTypeOld(forced: Boolean = true): Flow<InvestorResult<List<InstrumentType>>> =
        flow {

            // When not forced, the flow first emits a Loading built from cached groups, then goes
            // on to the network request; an empty cache gives Loading with an empty list.
            if (!forced) {
                val localFavorites = favoritesStorage.getGroups()
                if (localFavorites.isEmpty()) {
                    emit(Loading(emptyList()))
                } else {
                    emit(Loading(localFavorites.filter { it.isActive }.getInstrumentTypeList()))
                }
            }

            val favorites = getFavoriteListOld(apiRepository)
            emit(
                when (favorites) {
                    is Success -> {
                        val favoriteInstruments = favorites.data
                        // A null or empty remote list ends the flow at once with an OK empty
                        // Success, skipping instrument lookup and leaving stored groups untouched.
                        if (favoriteInstruments.isNullOrEmpty()) {
                            emit(Success(CodeState.OK, emptyList()))
                            return@flow
                        }
                        getFavoritesInfoOld(favoriteInstruments) {
                            instrumentsRepository.matchesFilter(it, null, true, false)
                        }
                            .run {
                                when (this) {
                                    is Success -> {
                                        // Stored groups are replaced with the fresh favorites
                                        // before the types are derived, so a later non-forced call
                                        // previews this data.
                                        favoritesStorage.saveGroups(data)
                                        Success(
                                            code = code,
                                            data = data.getInstrumentTypeList()
                                        )
                                    }

                                    is Loading -> {
                                        (data ?: return@run Loading(null))
                                            .run {
                                                // Partial Loading data is saved as well, so storage
                                                // can hold an incomplete list until a Success
                                                // arrives.
                                                favoritesStorage.saveGroups(this)
                                                Loading(this.getInstrumentTypeList())
                                            }
                                    }

                                    is Error -> this
                                }
                            }
                    }

                    is Loading -> Loading(emptyList())

                    is Error -> Error(CodeState.INVALID_RESULT)
                }
            )

        }

    /**
     * Runs two steps, checking the instruments and then mapping them to Favorite objects. When the
     * source is still Loading, a Success from the conversion is turned back into Loading, so
     * callers never take partial data as final.
     */
    private suspend fun InvestorResult<List<Instrument>>.toFavorites(): InvestorResult<List<Favorite>> {
        return when (this) {
            is Success -> instrumentsRepository.checkedData(data).toFavorites()
            // a pending source keeps the converted result pending
            is Loading -> data?.let {
                instrumentsRepository.checkedData(it).toFavorites().let { result ->
                    if (result is Success) Loading(result.data) else result
                }
            }
                ?: Loading(null)

            is Error -> this
        }
    }

    /**
     * Keeps the result state and only changes the payload; Loading with null data stays null.
     */
    private fun InvestorResult<List<Pair<Instrument, InstrumentValue>>>.toFavorites(): InvestorResult<List<Favorite>> {
        return when (this) {
            is Success -> Success(code, data.toFavoriteList())
            is Loading -> Loading(data?.toFavoriteList())
            is Error -> this
        }
    }


    /**
     * The cast needs every instrument to be an InvInstrumentShort, or it throws
     * ClassCastException. The small logo path is passed through logoUrlResolver.
     */
    private fun List<Pair<Instrument, InstrumentValue>>.toFavoriteList() =
        map { it.first.run {
                Favorite(
                    instrument = this,
                    type = this.instrumentType,
                    url = logoUrlResolver.resolve((this as InvInstrumentShort).companyData.logoUrlSmall)
                )
        } }

}
