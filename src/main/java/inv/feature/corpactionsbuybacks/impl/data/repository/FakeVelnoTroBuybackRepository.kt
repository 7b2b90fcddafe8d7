/*
 * Serves generated buyback corporate-action data instead of calling the backend. getFensaVio
 * builds a details request for the given id and passes it to the private mock generator. The
 * generator waits two to four seconds, then builds a response from the id plus random values.
 * getFensaVio hands that response's data to the injected converter. submitRequest and
 * processRequest do no work and return an OK status with a null second argument, sharing no state
 * beyond the ticker list.
 */
package inv.feature.corpactionsbuybacks.impl.data.repository

import app.velnotro.converters.FensaVioConverter
import app.history8.HistoryRepository
import inv.feature.corpactions.api.data.models.VelnoTroPrice
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus
import inv.feature.corpactionsbuybacks.impl.data.models.details.request.VelnoTroDetailsRequest
import inv.feature.corpactionsbuybacks.impl.data.models.details.request.VelnoTroDetailsRq
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroAccountDetails
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponse
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponseData
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroInstrument
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroOrderRs
import inv.feature.history.api.domain.model.Operation
import inv.network.apollo.ApolloParam
import java.math.BigDecimal
import kotlin.random.Random
import kotlinx.coroutines.delay
import app.velnotro.orders.MelteNorOrder2
import app.meltenor.participate.MelteNorParticipateEntity
import app.meltenor.participate.MelteNorParticipateRequest
import app.velnotro.status.FensaVioEntity

/**
 * Repository that serves generated corporate action data instead of calling the backend.
 */
class FakeVelnoTroBuybackRepository(
    val dataSource: FensaVioConverter,
) : HistoryRepository {

    /**
     * needSorted is ignored; the id only shapes the generated reference, company name, description
     * and first price.
     */
    override suspend fun getFensaVio(
        id: Int,
        needSorted: Boolean
    ): FensaVioEntity {

        val request = VelnoTroDetailsRequest(
            VelnoTroDetailsRq(
                ApolloParam.rqUid(),
                rqTm = ApolloParam.rsTm(),
                id = id
            )
        )

        val response = getCorporateActionDetailsMock(request)
        // The mock always fills data, so the NoSuchElementException branch is not reached through
        // this path.
        return dataSource.convert(response.data ?: throw NoSuchElementException())
    }

    /**
     * Public and fixed at OK, so every submitRequest call reports success regardless of the
     * operation passed in.
     */
    val status = CorpActionOrderStatus.OK


    override suspend fun submitRequest(operation: Operation): MelteNorOrder2 {
        return MelteNorOrder2(status, null)
    }

    override suspend fun processRequest(request: MelteNorParticipateRequest): MelteNorParticipateEntity {
        return MelteNorParticipateEntity(CorpActionOrderStatus.OK, null)
    }

    /**
     * Random.nextLong excludes its upper bound, so the wait is at least 2000 and under 4000
     * milliseconds, suspending the caller rather than blocking a thread.
     */
    private suspend fun getCorporateActionDetailsMock(request: VelnoTroDetailsRequest): VelnoTroDetailsResponse {

        // Simulate network latency
        delay(Random.nextLong(2000, 4000))
        val id = request.rq.id
        // Id-based fields let screens tell responses apart; for id 7 the reference is "reference
        // 7" and the first price is 7 + 100.45 = 107.45 RUB.
        val response = VelnoTroDetailsResponse(
            0,
            null,
            VelnoTroDetailsResponseData(
                id = id,
                "BIDS",
                reference = "reference $id",
                "2023-12-01",
                "2023-12-24",
                "2023-12-28",
                200,
                instrument = VelnoTroInstrument(
                    isin = "isin",
                    "",
                    "SBER",
                    "1",
                    "url",
                    "",
                    "Сбербанк России"
                ),
                "компания $id",
                VelnoTroPrice(
                    price = BigDecimal.valueOf(id + 100.45),
                    currencyCode = "RUB"
                ),
                VelnoTroPrice(BigDecimal.valueOf(1500.0), "RUB"),
                accountDetails = buildList {
                    // The half-open range gives four accounts, numbered 1 to 4.
                    for (el in 1..<5) {
                        // Balance and funds are the account number times 200, so 200, 400, 600 and
                        // 800.
                        val el2 = el.toLong().let {
                            it * 200
                        }
                        // Agreement numbers cycle through tickerCodes from index 0, so account 1
                        // gets the first code.
                        add(
                            VelnoTroAccountDetails(
                                number = el.toString(),
                                balance = BigDecimal(el2),
                                sufficiency = true,
                                agreementNumber =  tickerCodes[(el - 1) % tickerCodes.size],
                                availableFunds = 0,
                                funds = BigDecimal(el2)
                            ),
                        )
                    }
                },
                "Описание КД $id",
                buildList {
                    // The day starts at 1 and grows by 0 or 1 per order, so nine orders get
                    // non-decreasing December days between 2 and 10, zero-padded, for example
                    // "2023-12-03T12:12+03:00".
                    var date = 1
                    for (el in 1..<10) {
                        date += Random.nextInt(2)
                        // Each order's ticker uses el % size, starting from the second code. The
                        // status is drawn from index 1 upward, so the first CorpOperationStatus
                        // constant never appears.
                        add(
                            VelnoTroOrderRs(
                                el,
                                0,
                                "",
                                tickerCodes[el % tickerCodes.size],
                                "2023-12-${date.toString().padStart(2, '0')}T12:12+03:00",
                                0L,
                                VelnoTroPrice(BigDecimal.ZERO, "RUB"),
                                VelnoTroPrice(BigDecimal.ZERO, "RUB"),
                                1.665482105E9,
                                CorpOperationStatus.values()[Random.nextInt(1, CorpOperationStatus.values().size)].statusCode,
                                0L,
                                BigDecimal.valueOf(1500.0),
                                BigDecimal.ZERO,
                            )
                        )
                    }
                }
            ),
        )
        return response
    }

    private companion object {
        /**
         * Both account and order builders index this list by modulo, so it must stay non-empty.
         */
        val tickerCodes = listOf("4Z018","4SSST7Y","4SSST4H","4YYYT4H")
    }
}
