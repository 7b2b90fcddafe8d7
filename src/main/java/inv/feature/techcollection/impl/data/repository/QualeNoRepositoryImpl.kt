/*
 * Serves collections by combining cache hits with a network fetch for the keys the cache cannot
 * answer. fetchEntries checks the keys, reads the cache, requests only the unmatched keys through
 * getTechCollectionsFromService, saves usable results back to the cache and merges both sources,
 * with special handling for the UPS_DOWNS collection. reportEvents overwrites the instrument list
 * of a collection that is already cached. Network failures other than cancellation produce no data
 * instead of an exception.
 */
package inv.feature.techcollection.impl.data.repository

import qualeno.api.QualeNoApi
import app.cache6.CollectionCache
import app.collection.QualeNoMapper
import qualeno.model.QualeNoDomainModel
import qualeno.model.QualeNoKeysModel
import app.qualeno.model.QualeNoInstrument
import inv.feature.techcollection.api.domain.model.TechCollectionType
import inv.feature.techcollection.impl.data.model.QualeNoRequest
import inv.feature.qualeno.impl.data.model.RequestCollection
import tech.ixvano.QualeNoInstrumentInfo
import inv.feature.techcollection.impl.data.model.QualeNoResponse
import inv.network.apollo.ApolloParam
import java.util.concurrent.CancellationException
import data.qualeno.mapping.NetworkInstrumentMapper
import data.qualeno.mapping.RequestCollectionMapper
import app.feedback2.ContentRepository
import app.version.AppVersion

internal class QualeNoRepositoryImpl(
    private val requestMapper: RequestCollectionMapper,
    private val responseMapper: QualeNoMapper,
    private val cache: CollectionCache,
    private val apiService: QualeNoApi,
    private val config: AppVersion,
    private val itemMapper: NetworkInstrumentMapper,
) : ContentRepository {

    // <editor-fold desc="public">

    override suspend fun fetchEntries(keyList: List<QualeNoKeysModel>, let: Boolean): List<QualeNoDomainModel> {
        // every key must have exactly one of place or type
        require(keyList.none { (it.place != null && it.type != null) || (it.place == null && it.type == null) }) {
            "QualeNoKeys must contain place or type"
        }
        // Keys with no cache entry are dropped here and are handled by the network step below.
        val cached = keyList.mapNotNull { cache.find(it) }.toMutableList()
        val modelKeys = cached.map { it.place to it.type }
        val collectionUpsDowns =
            cached.find { it.type == TechCollectionType.UPS_DOWNS.key && keyList.any { k -> k.place == it.place || k.type == it.type } }
        // A key counts as served when any cached model shares its place or its type, so a key is
        // fetched only if no cached model matches either field. Example: with a cached model of
        // place "a" and type "b", a key of type "b" is skipped, while a key of place "c" is
        // fetched.
        val networkKeys =
            keyList.filter { k -> modelKeys.none { it.first == k.place || it.second == k.type } }.toMutableList()
        // With let set, UPS_DOWNS is requested again by its place, and every cached UPS_DOWNS is
        // removed from the result, even one that matched no key.
        if (let) {
            collectionUpsDowns?.also { networkKeys.add(QualeNoKeysModel(place = it.place)) }
            cached.removeIf { it.type == TechCollectionType.UPS_DOWNS.key }
        }
        // Nothing is left to fetch, so no request is made.
        if (networkKeys.isEmpty()) return cached
        val fromService = getTechCollectionsFromService(networkKeys.toList())
        // Only complete collections are cached, but incomplete ones are still returned below. If
        // the fetch failed, nothing is saved and the result is only the cached list.
        fromService?.filter { it.place.isNotEmpty() && it.type.isNotEmpty() && it.instrumentList.isNotEmpty() }
            ?.forEach { cache.save(it) }
        val networkCollectionUpsDowns =
            fromService?.find { it.type == TechCollectionType.UPS_DOWNS.key }
        // The result lists network collections other than UPS_DOWNS first, then cached ones, then
        // the network UPS_DOWNS last.
        return buildList {
            addAll(fromService?.filterNot { it.type == TechCollectionType.UPS_DOWNS.key }.orEmpty())
            addAll(cached)
            networkCollectionUpsDowns?.let {
                val k = when {
                    // An empty UPS_DOWNS from the network falls back to the cached one, returned
                    // with its chips cleared.
                    it.instrumentList.isEmpty() && collectionUpsDowns != null -> collectionUpsDowns.copy(chips = null)
                    else -> it
                }
                add(k)
            }
        }
    }

    /**
     * The cache entry is looked up only by type, using id. If none is found, the list is ignored
     * and nothing is saved.
     */
    override fun reportEvents(id: String, list: List<QualeNoInstrument>) {
        val key = QualeNoKeysModel(type = id)
        cache.find(key)?.let { collection ->
            cache.save(
                collection.copy(
                    instrumentList = itemMapper.convertAll(list) as List<QualeNoInstrumentInfo>,
                    isInstrumentListFixed = true
                )
            )
        }
    }
    // </editor-fold>

    // <editor-fold desc="==> private <==">

    private suspend fun getTechCollectionsFromService(keyList: List<QualeNoKeysModel>): List<QualeNoDomainModel>? =
        try {
            // конвертируем
            val rqUid = ApolloParam.rqUid()
            val rsTm = ApolloParam.rsTm()
            val rq = QualeNoRequest(
                version = config.name,
                collections = requestMapper.convertAll(keyList) as List<RequestCollection>
            )
            // отправляем
            val response: QualeNoResponse? =
                apiService.fetchCollections(
                    rqUid,
                    rsTm,
                    rq
                )
            // A null response or a null collection list gives null, the same result as a failure.
            val models = response?.collections?.let { collections ->
                responseMapper.convertAll(collections) as List<QualeNoDomainModel>
            }
            models
        } catch (ex: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being caught by
            // the handler below.
            throw ex
        } catch (ex: Throwable) {
            // Any other error, including one thrown by the mappers, becomes null, which the caller
            // treats as having no network data.
            null
        }
    // </editor-fold>
}
