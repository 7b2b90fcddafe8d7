package inv.feature.profile.impl.data

import app.data.sources.ItemDataSource
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.TariffRq
import tariff.query.TariffInfoQuery

/**
 * GraphQL 데이터 소스 구현 (API 연결)
 * 실제 서버와 통신하는 역할
 */
internal class TariffGqlServiceImpl(private val apolloClient: ApolloClient) :
    ItemDataSource {

    /**
     * 요금제 정보 조회 (API 호출)
     *
     * 실제 서버에 GraphQL Query를 보내서 데이터 받아옴
     * @return 요금제 목록
     */
    override suspend fun fetchItems(): List<TariffInfoQuery.TariffItem> {
        val rq = TariffRq(ApolloParam.rsTm(), ApolloParam.rqUid())
        // A null tariff field throws instead of yielding an empty list.
        val tariff = requireNotNull(
            apolloClient.query(TariffInfoQuery(rq)).execute().dataAssertNoErrors.tariff
        )
        // A null list throws IllegalArgumentException. Null entries are dropped, so the result may
        // still be empty.
        return requireNotNull(tariff.tariffs).filterNotNull()
    }
}
