package faqremote

import inv.feature.help.faq.impl.data.model.HelpFaqConfigDto
import inv.network.annotation.IgnoreBodyUnwrapping
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Url

/**
 * The static FAQ config file. Each call passes the full address as url.
 */
interface HelpFaqConfigRemoteSource {
    /** Headers only, to read the file's Last-Modified. */
    @HEAD
    suspend fun getConfigResponse(@Url url: String): Response<Void>

    /** The file itself, not wrapped in a "resp" field. */
    @IgnoreBodyUnwrapping
    @GET
    suspend fun getConfig(@Url url: String): HelpFaqConfigDto
}
