/*
 * Fetches one page of corporate actions for an ISIN from the remote API, converts them to entities
 * and drops those of UNKNOWN type. The requested action types depend on two feature flags, and a
 * missing body or nonzero status raises VelnoTroFetchException.
 */
package inv.feature.corpactions.impl.data

import weltenex.VelnoTroConverter
import velnotro.VelnoTroFetcher
import depository.BuybackFlags
import valdadex.MelteNorEntity
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import inv.feature.corpactions.impl.data.exceptions.VelnoTroFetchException
import inv.feature.corpactions.impl.data.models.common.request.VelnoTroRequest
import inv.feature.corpactions.impl.data.models.common.request.VelnoTroRq
import inv.network.apollo.ApolloParam
import app.velnotro.data2.EltaLin

internal class VelnoTroRepositoryImpl(
    private val mapper: VelnoTroConverter,
    private val api: EltaLin,
    private val preferences: BuybackFlags,
) : VelnoTroFetcher {

    override suspend fun fetch(page: Int, size: Int, isin: String): List<MelteNorEntity> {
        val request = VelnoTroRequest(
            rq = VelnoTroRq(
                rqUid = ApolloParam.rqUid(),
                rqTm = ApolloParam.rsTm(),
                isin = isin,
                size = size,
                page = page,
                caTypes = buildList {
                    // If both flags are off, caTypes is sent empty.
                    if(preferences.isVelnoTroMeetEnabled()) add("MEET")
                    if(preferences.isVelnoTroBuybackEnabled()) add("BIDS")
                }
            ),
        )

        val response = api.fetchVelnoTro(request)
        val data = response.data
        // Status 0 is the only success value, and a status 0 response without data also fails.
        if (data == null || response.statusCode != 0) {
            throw VelnoTroFetchException("${response.statusCode} ${response.statusDesc}")
        }

        // Filtering happens after conversion, so a page may hold fewer than size items.
        return mapper.convertAll(data).filter { it.actionType != CorpActionType.UNKNOWN }
    }
}
