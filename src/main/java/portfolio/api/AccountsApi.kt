/*
 * Retrofit suspend call that GETs the accounts-with-values endpoint and returns the parsed account
 * list response, with each call passing its own session, request and business-operation header
 * values.
 */
package portfolio.api

import retrofit2.http.GET
import retrofit2.http.Header
import inv.feature.portfolio.settings.impl.data.model.SettingsAccountListResponseDto
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface AccountsApi {
    @GET("position-gateway/api/public/v1/accounts-with-values")
    @IgnoreBodyUnwrapping
    suspend fun loadAccounts(
        @Header("Session-Id") sessionId: String,
        @Header("Request-Id") requestId: String,
        @Header("Business-Operation-Name") operation: String,
    ): SettingsAccountListResponseDto
}
