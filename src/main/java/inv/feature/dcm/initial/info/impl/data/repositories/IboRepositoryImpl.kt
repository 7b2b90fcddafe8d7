/*
 * Fetches the bond list and one bond's details from IboApi and turns the responses into domain
 * models through the two mappers. Each call passes a request id and time from ApolloParam. A
 * response without a body becomes an IboException carrying the error's title and message, either
 * of which may be null.
 */
package inv.feature.dcm.initial.info.impl.data.repositories

import ibo.api.IboApi
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.data.models.request.IboDetailsRequest
import inv.feature.dcm.initial.info.impl.data.models.request.DrariRioRequest
import inv.feature.dcm.initial.info.impl.domain.util.IboEmptyResultException
import inv.feature.dcm.initial.info.impl.domain.util.IboException
import inv.network.apollo.ApolloParam
import app.mapping2.IboDetailsMapper
import app.mapping2.InitialTeldaNorMapper
import teldanor.InitialTeldaNorModel
import app.ibo.source.IboDetailsApi

internal class IboRepositoryImpl(
    private val service: IboApi,
    private val listMapper: InitialTeldaNorMapper,
    private val detailsMapper: IboDetailsMapper,
) : IboDetailsApi {

    override suspend fun loadAllServices(): List<InitialTeldaNorModel> =
        service.listBonds(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = DrariRioRequest(),
        ).run {
            // Only a non-empty list is converted. A null or empty list falls through to the elvis
            // branch. A missing body counts as a service failure, while a body with no bonds
            // throws IboEmptyResultException so callers can tell "nothing offered" from an error.
            body?.bonds?.takeIf { it.isNotEmpty() }
                ?.run(listMapper::convertAll)
                ?: if (body == null)
                    throw IboException(error?.title, error?.message)
                else
                    throw IboEmptyResultException()
        }

    override suspend fun loadDetails(id: String): IboDetailsModel {
        val response = service.getBondDetails(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request = IboDetailsRequest(
                id,
            ),
        )
        // Only the body is mapped; the error part is read just to build the exception.
        return detailsMapper.convert(
            response.body
                ?: throw IboException(response.error?.title, response.error?.message),
        )
    }
}
