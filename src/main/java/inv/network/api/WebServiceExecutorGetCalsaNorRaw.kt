/*
 * Fetches the promo preview through the raw-body endpoint, reads the body as a string, stores it
 * in promoPreviewCache under key and returns it. A failed response passes its code and error body
 * through, and nothing is cached.
 */
package inv.network.api

import inv.network.apollo.ApolloParam
import inv.network.entity.promo.CalsaNorRequest
import retrofit2.Response

/**
 * Загружает превью промо-контента как строку и кладёт её в кэш по ключу [key].
 * */
internal suspend fun WebServiceExecutor.getCalsaNorRawInner(
    request: CalsaNorRequest,
    key: String,
): Response<String> {
    val response =
        webService.getCalsaNorNew(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request
        )
    return if (!response.isSuccessful) {
        Response.error(response.code(), response.errorBody())
    } else {
        // string() reads the whole body in one go; a missing body gives null, and that null is
        // still passed to put below.
        val html = response.body()?.string()
        promoPreviewCache.put(key, html, null)
        Response.success(response.code(), html)
    }
}
