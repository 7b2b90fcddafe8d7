/*
 * Loads the detail of one item through the cache, falling back to the API, and derives an account
 * summary from the cached item. loadFromRemote chooses the API version by feature toggle, maps the
 * response and stores the result in the cache. getSummary reads that same cached item, so a load
 * has to complete before getSummary is called.
 */
package inv.feature.ipo.info.impl.data

import ipodomain.AccountSummary
import ipocache.IpoDetailCache
import inv.feature.ipo.info.impl.data.models.request.IpoDetailRequest
import inv.feature.ipo.info.impl.data.models.response.IpoDetailResponse
import inv.network.apollo.ApolloParam
import ipo.api.IpoApi
import ipo.mapper.IpoDetailsMapper
import ipo.mapper.RegistrationMapper
import ipo.model.IpoDetailModel
import ipo.order.IpoOrderDataSource
import ipoconfig.IpoFeatureToggles as FeatureToggles

class IpoDetailRepositoryImpl(
    private val api: IpoApi,
    private val mapper: IpoDetailsMapper,
    private val converter: RegistrationMapper,
    private val cache: IpoDetailCache,
    private val settings: FeatureToggles
) : IpoOrderDataSource {

    override suspend fun loadItem(id: String, forceRemote: Boolean): IpoDetailModel {
        return if (forceRemote) {
            loadFromRemote(id)
        } else {
            // cache.getItem() takes no id, so the cached item is used only when its id is the one
            // asked for. Otherwise this id is loaded from remote.
            cache.getItem()?.takeIf { it.id == id } ?: loadFromRemote(id)
        }
    }

    override fun getSummary(): AccountSummary {
        return cache.getItem().let {
            // requireNotNull throws IllegalArgumentException if nothing has been loaded into the
            // cache yet.
            requireNotNull(it)
            converter.convert(it) as AccountSummary
        }
    }

    override suspend fun saveItem(id: String) {
        cache.setId(id)
    }

    override suspend fun removeItem(id: String) {
        // A non-numeric id such as "abc" becomes null here, and that null is what removeById
        // receives.
        cache.removeById(id.toIntOrNull())
    }

    suspend fun loadFromRemote(id: String): IpoDetailModel {
        val res: IpoDetailResponse
        // If either toggle is on, getIpoDetailV11 is used. getIpoDetail is used only when both
        // toggles are off, and both calls get the same request built from the id.
        if (settings.isIpoV11Enabled() || settings.isIpoV11Forced()) {
            res = api.getIpoDetailV11(
                rqUid = ApolloParam.rqUid(),
                ApolloParam.rsTm(),
                request = IpoDetailRequest(id)
            )
        } else {
            res = api.getIpoDetail(
                rqUid = ApolloParam.rqUid(),
                ApolloParam.rsTm(),
                request = IpoDetailRequest(id)
            )
        }
        val result = mapper.convert(res.data)
        cache.put(result)
        return result
    }
}
