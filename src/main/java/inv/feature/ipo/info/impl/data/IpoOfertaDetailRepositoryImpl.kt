/*
 * Fetches offer details for one id without caching. getDetail sends an IpoOfertaDetailRequest with
 * ApolloParam request values to the API and returns the mapper's conversion of the response data.
 */
package inv.feature.ipo.info.impl.data

import inv.feature.ipo.info.impl.data.models.request.IpoOfertaDetailRequest
import inv.network.apollo.ApolloParam
import ipo.api.IpoApi
import ipo.mapper.IpoOfertaDetailsMapper
import ipo.model.IpoOfertaDetailModel
import ipo.order.IpoDetailService

class IpoOfertaDetailRepositoryImpl(
    private val api: IpoApi,
    private val mapper: IpoOfertaDetailsMapper
) : IpoDetailService {

    override suspend fun getDetail(id: String): IpoOfertaDetailModel {
        val res = api.getOfertaDetail(
            rqUid = ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IpoOfertaDetailRequest(id)
        )
        return mapper.convert(res.data)
    }
}
