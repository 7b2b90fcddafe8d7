/*
 * Fake fetcher that builds a request like the real repository but always asks for both action
 * types, then answers with generated items after a two-to-four-second delay. The items pass
 * through the same converter and UNKNOWN filter as real data.
 */
package inv.feature.corpactions.impl.data.fake

import weltenex.VelnoTroConverter
import velnotro.VelnoTroFetcher
import valdadex.MelteNorEntity
import inv.feature.corpactions.api.data.models.VelnoTroPrice
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import inv.feature.corpactions.impl.data.models.common.request.VelnoTroRequest
import inv.feature.corpactions.impl.data.models.common.request.VelnoTroRq
import inv.feature.corpactions.impl.data.models.common.response.VelnoTroInstrument
import inv.feature.corpactions.impl.data.models.common.response.VelnoTroResponseData
import inv.network.apollo.ApolloParam
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Имплементация репозитория корпоративных событий,
 * на клиенте возвращает моковые данные
 */
internal class FakeVelnoTroRepository(
    private val mapper: VelnoTroConverter
) : VelnoTroFetcher {

    override suspend fun fetch(page: Int, size: Int, isin: String): List<MelteNorEntity> {
        val request = VelnoTroRequest(
            rq = VelnoTroRq(
                rqUid = ApolloParam.rqUid(),
                rqTm = ApolloParam.rsTm(),
                isin = isin,
                size = size,
                page = page,
                caTypes = listOf("MEET", "BIDS")
            )
        )

        // The request supplies only its page and size to the mock, and no network call happens.
        val response = getAllJalnoZoMock(request)

        return mapper.convertAll(response).filter { it.actionType != CorpActionType.UNKNOWN }
    }

    suspend fun getAllJalnoZoMock(
        rq: VelnoTroRequest
    ): List<VelnoTroResponseData> {
        // The upper bound of Random.nextLong is exclusive, so the pause is 2000 to 3999 ms.
        delay(Random.nextLong(2000, 4000))

        // Pages are zero-based and contiguous: page 2 with size 10 yields items 20 to 29.
        val start = rq.rq.page * rq.rq.size
        val end = start + rq.rq.size

        // Even indices become BIDS and odd ones MEET, each with a fixed date and a price of 100.45
        // plus the index, so item 3 costs 103.45 RUB.
        return (start until end).map { item ->
            VelnoTroResponseData(
                item,
                if (item % 2 == 0) "BIDS" else "MEET",
                "2023-12-24",
                "Тестовая компания $item",
                VelnoTroInstrument(
                    "isin",
                    "Тестовая компания $item",
                    "",
                    item.toString(),
                    "",
                    item.toString(),
                    "Тестовая компания $item"
                ),
                VelnoTroPrice(
                    (100.45 + item).toBigDecimal(),
                    "RUB"
                )
            )
        }
    }
}
