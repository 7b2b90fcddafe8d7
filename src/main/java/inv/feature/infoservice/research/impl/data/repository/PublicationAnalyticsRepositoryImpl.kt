/*
 * Fetches one page of publication analytics for a list of event types through loadData, combining
 * a remote load, a cache lookup and a success hook that stores the result in the cache. The remote
 * load builds a request from the types, page and page size, and a feature toggle picks between two
 * data source methods. Each method is paired with its own converter. The cache key comes from the
 * same three arguments, so a page is stored and read back under one key.
 */
package inv.feature.infoservice.research.impl.data.repository

import app.version.AppVersion
import apiclient.ApiClientConfig
import app.research.convert.ResearchConverter
import app.research.convert.ResearchDataMapper
import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.feature.infoservice.research.impl.data.ResearchDataSource
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.Platform
import inv.network.apollo.type.PublicationAnalyticsRq
import inv.network.extensions.toInvestorResult
import inv.util.result.loadData
import java.util.concurrent.CancellationException
import publication.PublicationAnalytic
import app.loading.PageFetcher
import app.info.toggle.InfoFeatureToggles
import com.apollographql.apollo3.api.Optional
import toggles.FeatureToggles

internal class PublicationAnalyticsRepositoryImpl(
    private val api: ResearchDataSource,
    private val cache: ApiClientConfig<String, List<PublicationAnalytic>>,
    private val infoFeatureToggles: InfoFeatureToggles,
    private val simpleConverter: ResearchDataMapper,
    private val detailedConverter: ResearchConverter,
    private val appConfig: AppVersion
) : PageFetcher {
    override suspend fun fetchPage(
        page: Int,
        pageSize: Int,
        types: List<EventType>
    ) = loadData(
        false,
        remoteLoad = {
            runCatching {
                // The toggle picks the endpoint; each endpoint has its own converter
                if (infoFeatureToggles.isNewAnalyticsEnabled()) {
                    simpleConverter.convertAll(api.fetchPublicationTrends(buildRequest(types, page, pageSize)))
                } else {
                    detailedConverter.convertAll(api.fetchPublicationAnalytics(buildRequest(types, page, pageSize)))
                }
            }.onFailure {
                // runCatching would otherwise turn coroutine cancellation into an ordinary failed
                // result, so it is rethrown to let cancellation propagate.
                if (it is CancellationException) throw it
            }.toInvestorResult()
        },
        localLoad = {
            cache.get(
                buildCacheKey(types, page, pageSize)
            )
        },
        onSuccess = { result: List<PublicationAnalytic> ->
            cache.put(buildCacheKey(types, page, pageSize), result)
        }
    )

    private fun buildRequest(
        types: List<EventType>,
        page: Int,
        pageSize: Int,
    ): PublicationAnalyticsRq {
        val rsTm = ApolloParam.rsTm()
        val rqUid = ApolloParam.rqUid()
        // The request carries each type's key, while the cache key uses each type's toString.
        val typeIds = types.map(EventType::key)
        // The app name and a fixed ANDROID platform are sent as an explicitly present optional
        // value.
        val data = Optional.Present(
            AppData(
                appConfig.name,
                Platform.ANDROID
            )
        )

        return PublicationAnalyticsRq(
            rqUid,
            rsTm,
            typeIds,
            page,
            pageSize,
            data
        )
    }

    private fun buildCacheKey(
        types: List<EventType>,
        page: Int,
        pageSize: Int
    ): String {
        // For example, types [A, B], page 2 and page size 20 give
        // "publication_analytics_A_B_2_20". Reordering the types changes the key. An empty type
        // list gives "publication_analytics_2_20".
        return buildList {
            addAll(types.map(EventType::toString))
            add(page.toString())
            add(pageSize.toString())
        }.joinToString(
            prefix = "publication_analytics_",
            separator = "_"
        )
    }
}
