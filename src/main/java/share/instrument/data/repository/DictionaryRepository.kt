/*
 * Serves reference dictionaries (assets, companies, countries, sectors) and instrument lookups
 * from a local cache, going to the network only when the cache lacks the data. A list getter calls
 * ensureDataTypeLoadedAndGet, which checks hasCachedData and, if the cache is empty, calls
 * loadDictionary. loadDictionary runs updateCache under a shared lock, which fetches the requested
 * types and writes each one to the store. After that, the loader lambda reads the list back from
 * the cache. Single-item getters narrow a list result with findFirstMatch, while instrument
 * lookups use one mutex per request string and a cache key derived from it.
 */
package share.instrument.data.repository

import market.cache.DictionaryReader
import market.cache.DictionaryWriter
import inv.network.NetResult
import inv.network.api.GqlService
import inv.network.api.WebServiceExecutor
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.dictionary.Asset
import inv.network.entity.dictionary.Company
import inv.network.entity.dictionary.Country
import inv.network.entity.dictionary.Sector
import inv.network.extensions.toInvestorResult
import inv.network.request.DictionaryType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.loadListData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

class DictionaryRepository(
    private val executor: WebServiceExecutor,
    val gqlService: GqlService,
    private val dictionaryCache: DictionaryReader,
    private val dictionaryStore: DictionaryWriter
) {

    /**
     * Serializes loadDictionary across all dictionary types, so concurrent first calls for the
     * same type send one request rather than several.
     */
    private val loadMutex = Mutex()

    /**
     * Ключ — строковое представление запроса.
     * Значение — Mutex для этого запроса.
     */
    private val keyMutexes = ConcurrentHashMap<String, Mutex>()

    /**
     * Narrows a list result to its first element matching predicate while keeping the result
     * state. Success with a match gives Success(OK, item), and Success with no match becomes
     * Error(INTERNAL_ERROR). Loading with a list behaves the same but stays Loading, Loading
     * without data stays Loading(null), and Error is returned unchanged. For example, Success([A,
     * B]) with a predicate true only for B gives Success(OK, B).
     */
    fun <T : Any> findFirstMatch(
        result: InvestorResult<List<T>>,
        predicate: (T) -> Boolean
    ): InvestorResult<T> {
        return when (result) {
            is InvestorResult.Success -> {
                result.data.firstOrNull(predicate)?.let {
                    InvestorResult.Success(CodeState.OK, it)
                } ?: InvestorResult.Error(code = CodeState.INTERNAL_ERROR)
            }

            is InvestorResult.Loading<List<T>> -> {
                // Без данных остаётся состояние загрузки
                result.data?.let { list ->
                    list.firstOrNull(predicate)?.let {
                        InvestorResult.Loading(data = it)
                    } ?: InvestorResult.Error(code = CodeState.INTERNAL_ERROR)
                } ?: InvestorResult.Loading(data = null)
            }

            is InvestorResult.Error -> {
                result
            }
        }
    }

    /**
     * Checks only whether the cached list for the type is non-empty, so a dictionary that was
     * stored empty counts as missing and will be requested again.
     */
    fun hasCachedData(type: DictionaryType): Boolean {
        return when (type) {
            DictionaryType.INSTRUMENTS -> dictionaryCache.getInstruments().isNotEmpty()
            DictionaryType.COMPANIES -> dictionaryCache.getCompanies().isNotEmpty()
            DictionaryType.BROKERS -> dictionaryCache.getBrokers().isNotEmpty()
            DictionaryType.ASSETS -> dictionaryCache.getAssets().isNotEmpty()
            DictionaryType.COUNTRIES -> dictionaryCache.getCountries().isNotEmpty()
            DictionaryType.SECTORS -> dictionaryCache.getSectors().isNotEmpty()
        }
    }

    /**
     * The loader is invoked after loading, so it reads what updateCache just stored. On Error,
     * only the code is propagated and the loader is not called.
     */
    suspend fun <T> ensureDataTypeLoadedAndGet(
        type: DictionaryType,
        loader: () -> T
    ): InvestorResult<T> {
        if (hasCachedData(type)) {
            // Fast path that skips the lock and goes through the same NetResult-to-InvestorResult
            // conversion with a "200" status.
            return NetResult.Success("200", loader()).toInvestorResult()
        }

        return when (val result = loadDictionary(type)) {
            is InvestorResult.Success -> InvestorResult.Success(CodeState.OK, loader())
            is InvestorResult.Error -> InvestorResult.Error(code = result.code)
            is InvestorResult.Loading -> InvestorResult.Loading(data = loader())
        }
    }

    /** -------------------- Активы -------------------- */


    suspend fun getAsset(code: String): InvestorResult<Asset> {
        // Matches either the id or the currency field, so both code forms find the asset, and the
        // first match in list order wins.
        return findFirstMatch(getAssets()) { it.id == code || it.currency == code }
    }

    suspend fun getAssets(): InvestorResult<List<Asset>> {
        return ensureDataTypeLoadedAndGet(DictionaryType.ASSETS) { dictionaryCache.getAssets() }
    }

    /** -------------------- Компании -------------------- */

    suspend fun getCompanies(): InvestorResult<List<Company>> {
        return ensureDataTypeLoadedAndGet(DictionaryType.COMPANIES) { dictionaryCache.getCompanies() }
    }

    suspend fun getCompany(id: String): InvestorResult<Company> {
        return findFirstMatch(getCompanies()) { it.id == id }
    }

    /** -------------------- Страны -------------------- */

    suspend fun getCountries(): InvestorResult<List<Country>> {
        return ensureDataTypeLoadedAndGet(DictionaryType.COUNTRIES) { dictionaryCache.getCountries() }
    }

    suspend fun getInstrument(instrument: InvInstrumentsRq): InvestorResult<InvInstrumentShort> {
        // Requests with the same string form share one mutex. A second identical caller therefore
        // waits and then finds the entry the first one cached, while different requests run in
        // parallel.
        val mutex = keyMutexes.getOrPut(instrument.toString()) { Mutex() }
        mutex.withLock {
            val cacheKey = "dictionary_repository_$instrument"
            val fromCache = dictionaryCache.getInstrument(cacheKey)
            if (fromCache != null) return InvestorResult.Success(data = fromCache)

            val networkResult = gqlService.getInvInstrumentShort(instrument)
            // Only successful responses are stored, so after a failure the next call goes to the
            // network again.
            return if (networkResult is NetResult.Success) {
                dictionaryStore.saveInstrument(cacheKey, networkResult.data)
                InvestorResult.Success(CodeState.OK, networkResult.data)
            } else {
                networkResult.toInvestorResult()
            }
        }
    }


    suspend fun getInstruments(instruments: InvInstrumentsRq): InvestorResult<List<InvInstrumentShort>> {
        // An empty request returns at once with an empty Success, taking no lock and sending no
        // request.
        if (instruments.isEmpty()) return InvestorResult.Success(emptyList())
        val mutex = keyMutexes.getOrPut(instruments.toString()) { Mutex() }
        mutex.withLock {
            val cacheKey = "dictionary_repository_$instruments"
            // Hands loadListData the network fetch, the cache read and the cache write, all keyed
            // by the same request-derived cacheKey.
            return loadListData(
                { gqlService.getInvInstruments(instruments).toInvestorResult() },
                { dictionaryCache.getShortInstruments(cacheKey) },
                { dictionaryStore.saveShortInstruments(cacheKey, it) }
            )
        }
    }

    /** -------------------- Сектора -------------------- */

    suspend fun getSectors(): InvestorResult<List<Sector>> {
        return ensureDataTypeLoadedAndGet(DictionaryType.SECTORS) { dictionaryCache.getSectors() }
    }


    suspend fun loadDictionary(type: DictionaryType): InvestorResult<List<DictionaryType>> {
        // The cache is checked again inside the lock, so a caller that waited while another
        // coroutine loaded this type gets Success without a second request.
        loadMutex.withLock {
            val netResult = if (hasCachedData(type)) {
                NetResult.Success("200", listOf(type))
            } else {
                updateCache(listOf(type))
            }
            return netResult.toInvestorResult()
        }
    }

    /**
     * Fetches all requested types in one executor call. Nothing is written on Failure or
     * NetworkError, so earlier cached data stays in place. A direct call here is not guarded by
     * loadMutex.
     */
    suspend fun updateCache(types: List<DictionaryType>): NetResult<List<DictionaryType>> {
        return when (val result = executor.getDictionaries(types)) {
            is NetResult.Success -> {
                val dict = result.data
                // Only parts named in types are saved. For example, types = [ASSETS] runs
                // saveAssets alone and ignores the other fields of the response.
                if (types.contains(DictionaryType.INSTRUMENTS)) {
                    dictionaryStore.saveInstruments(dict.instruments)
                }
                if (types.contains(DictionaryType.COMPANIES)) {
                    dictionaryStore.saveCompanies(dict.companies)
                }
                if (types.contains(DictionaryType.BROKERS)) {
                    dictionaryStore.saveBrokers(dict.brokers)
                }
                if (types.contains(DictionaryType.ASSETS)) {
                    dictionaryStore.saveAssets(dict.assets)
                }
                if (types.contains(DictionaryType.COUNTRIES)) {
                    dictionaryStore.saveCountries(dict.countries)
                }
                if (types.contains(DictionaryType.SECTORS)) {
                    dictionaryStore.saveSectors(dict.sectors)
                }
                NetResult.Success("200", types)
            }

            is NetResult.Failure -> {
                NetResult.Failure(result.statusCode)
            }

            is NetResult.NetworkError -> {
                NetResult.NetworkError
            }
        }
    }
}
