/*
 * Implements GqlService by running Apollo GraphQL queries and turning every outcome into a
 * NetResult. Each public method builds an operation from its request and hands it to query,
 * together with an optional HTTP cache policy and a lambda that maps the response data. query
 * executes the call, sends GraphQL errors to parseError and turns Apollo exceptions into failure
 * codes or NetworkError. The instrument methods return a failure for an empty request before any
 * network call, and use the shared defaultFetchPolicy only while gqlCacheTimeout.isCacheEnabled is
 * true.
 */
package inv.network.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpFetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException

import timber.log.Timber

import inv.network.NetResult
import inv.network.apollo.CommissQuery
import inv.network.apollo.CommissionAltQuery
import inv.network.apollo.InstrumentsFullQuery
import inv.network.apollo.InstrumentsNameQuery
import inv.network.apollo.InstrumentsQuery
import inv.network.apollo.InstrumentsShortQuery
import inv.network.apollo.request.InvCommissionAltRq
import inv.network.apollo.request.InvCommissionRq
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvCommissionAltRs
import inv.network.apollo.response.InvCommissionRs
import inv.network.apollo.response.InvCouponAndDividendData
import inv.network.apollo.response.InvInstrumentFull
import inv.network.apollo.response.InvInstrumentName
import inv.network.apollo.response.InvInstrumentShort
import inv.network.apollo.response.toInstrumentApp
import inv.network.entity.GqlCacheTimeout

import com.apollographql.apollo3.ApolloClient

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query

import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

/**
 * Besides the injected client and cache settings, the only state is defaultFetchPolicy, built once
 * from gqlCacheTimeout when the object is constructed.
 */
class GqlServiceImpl(
    private val client: ApolloClient,
    private val gqlCacheTimeout: GqlCacheTimeout
) : GqlService {

    /**
     * No fetch policy is passed, so commission queries never opt into the HTTP cache. Success
     * always carries code "200", even when the data or the commission field is null.
     */
    override suspend fun getCommission(request: InvCommissionRq): NetResult<InvCommissionRs> =
        query(CommissQuery(request.toApollo())) { resp ->
                NetResult.Success("200", InvCommissionRs(resp.data?.commission)) }

    override suspend fun getCommissionAlt(request: InvCommissionAltRq): NetResult<InvCommissionAltRs> =
        query(CommissionAltQuery(request.toApollo())) { resp ->
            NetResult.Success("200", InvCommissionAltRs(resp.data?.commissionAlt)) }

    override suspend fun getInstrumentsWithCouponAndDividendData(request: InvInstrumentsRq): NetResult<List<InvCouponAndDividendData>> {
        // A request equal to a freshly constructed InvInstrumentsRq() counts as empty and is
        // rejected without touching the network.
        if (request == InvInstrumentsRq()) {
            return NetResult.Failure("gql_empty_error", MSG_EMPTY_INSTRUMENT_REQUEST)
        }
        return query(
            InstrumentsQuery(request.toApollo()),
            if (gqlCacheTimeout.isCacheEnabled) {
                defaultFetchPolicy
            } else null
        ) { resp ->
            NetResult.Success("200",
                resp.data?.instruments?.filterNotNull()?.map {
                    it.toInstrumentApp()
                } ?: emptyList())
        }
    }

    override suspend fun getInvInstrumentFull(request: InvInstrumentsRq): NetResult<InvInstrumentFull> {
        if (request == InvInstrumentsRq()) {
            return NetResult.Failure("gql_empty_error", MSG_EMPTY_INSTRUMENT_REQUEST)
        }
        return query(
            InstrumentsFullQuery(request.toApollo()),
            if (gqlCacheTimeout.isCacheEnabled) {
                defaultFetchPolicy
            } else null
        ) { resp ->
            val items = resp.data?.instruments?.filterNotNull() ?: emptyList()
            // Unlike the list variants, an empty or null result is a failure here, with no
            // message. When several instruments come back, only the first is used.
            if (items.isEmpty()) {
                NetResult.Failure("gql_empty_error")
            } else {
                NetResult.Success("200", items.first().toInstrumentApp())
            }
        }
    }

    override suspend fun getInvInstrumentNames(request: InvInstrumentsRq): NetResult<List<InvInstrumentName>> {
        if (request == InvInstrumentsRq()) {
            return NetResult.Failure("gql_empty_error", MSG_EMPTY_INSTRUMENT_REQUEST)
        }
        return query(
            InstrumentsNameQuery(request.toApollo()),
            if (gqlCacheTimeout.isCacheEnabled) {
                defaultFetchPolicy
            } else null
        ) { resp ->
            NetResult.Success("200",
                resp.data?.instruments?.filterNotNull()?.map {
                    it.toInstrumentApp()
                } ?: emptyList())
        }
    }

    /**
     * Sends the same InstrumentsShortQuery as getInvInstruments but keeps only the first non-null
     * item, failing when there is none.
     */
    override suspend fun getInvInstrumentShort(request: InvInstrumentsRq): NetResult<InvInstrumentShort> {
        if (request == InvInstrumentsRq()) {
            return NetResult.Failure("gql_empty_error", MSG_EMPTY_INSTRUMENT_REQUEST)
        }
        return query(
            InstrumentsShortQuery(request.toApollo()),
            if (gqlCacheTimeout.isCacheEnabled) {
                defaultFetchPolicy
            } else null
        ) { resp ->
            val items = resp.data?.instruments?.filterNotNull() ?: emptyList()
            if (items.isEmpty()) {
                NetResult.Failure("gql_empty_error")
            } else {
                NetResult.Success("200", items.first().toInstrumentApp())
            }
        }
    }

    /**
     * Returns every non-null short instrument, and an empty list on null data, so callers cannot
     * tell "no match" from "no data".
     */
    override suspend fun getInvInstruments(request: InvInstrumentsRq): NetResult<List<InvInstrumentShort>> {
        if (request == InvInstrumentsRq()) {
            return NetResult.Failure("gql_empty_error", MSG_EMPTY_INSTRUMENT_REQUEST)
        }
        return query(
            InstrumentsShortQuery(request.toApollo()),
            if (gqlCacheTimeout.isCacheEnabled) {
                defaultFetchPolicy
            } else null
        ) { resp ->
            NetResult.Success(
                "200",
                resp.data?.instruments?.filterNotNull()?.map { e ->
                    e.toInstrumentApp()
                } ?: emptyList()
            )
        }
    }

    // region private
    private val defaultFetchPolicy = FetchPolicy(
        HttpFetchPolicy.CacheFirst, gqlCacheTimeout.cacheGraphQl, GqlCacheTimeout.TIMEUNIT
    )

    /**
     * Runs a synchronous block with the same exception-to-result mapping as query. An HTTP
     * exception's status code becomes the failure code, so a 503 yields Failure("503", "").
     */
    private fun <T: Any> call(block: () -> NetResult<T>): NetResult<T> =
        try {
            block()
        } catch (e: ApolloHttpException) {
            Timber.e(e)
            NetResult.Failure((e.statusCode).toString(), "")
        } catch (e: ApolloParseException) {
            Timber.e(e)
            NetResult.Failure("gql_validate_error", "")
        } catch (e: ApolloNetworkException) {
            Timber.e(e)
            NetResult.NetworkError
        } catch (e: ApolloException) {
            NetResult.NetworkError
        } catch (e: Throwable) {
            NetResult.NetworkError
        }

    /**
     * The mutation counterpart of query: it takes no fetch policy and uses the same error routing.
     */
    private suspend fun <D : Mutation.Data, R : Any> mutate(
        operation: Mutation<D>, mapResponse: (ApolloResponse<D>) -> NetResult<R>
    ): NetResult<R> =
        try {
            val mutationCall = client.mutation(operation)
            with(mutationCall.execute()) {
                // Only the first GraphQL error is turned into a failure, and any later errors are
                // ignored. The data mapper runs only when no errors are present.
                if (hasErrors()) {
                    parseError(errors?.get(0))
                } else {
                    mapResponse(this)
                }
            }
        } catch (e: ApolloHttpException) {
            Timber.e(e)
            NetResult.Failure((e.statusCode).toString(), "")
        } catch (e: ApolloParseException) {
            Timber.e(e)
            NetResult.Failure("gql_validate_error", "")
        } catch (e: ApolloNetworkException) {
            Timber.e(e)
            NetResult.NetworkError
        } catch (e: ApolloException) {
            NetResult.NetworkError
        } catch (e: Throwable) {
            NetResult.NetworkError
        }

    /**
     * Reads the error's extensions map and ranks its keys: "code" wins, then "classification",
     * otherwise gql_empty_error. For example, {classification: "ValidationError"} gives
     * Failure("gql_validate_error", "ValidationError"). Values are converted with toString.
     */
    private fun parseError(error: Error?): NetResult.Failure =
        error?.let {
            with(it.extensions) {
                // A null or empty extensions map gets its own code, gql_extensions_error, which
                // keeps it apart from a missing error (gql_empty_error).
                if (this.isNullOrEmpty()) {
                    NetResult.Failure("gql_extensions_error", "")
                } else {
                    val code = get("code")?.toString()
                    val classification = get("classification")?.toString()
                    val message = get("client_message")?.toString()

                    when {
                        code != null -> {
                            NetResult.Failure(code, message ?: "")
                        }
                        classification != null -> {
                            NetResult.Failure("gql_validate_error", classification)
                        }
                        else -> NetResult.Failure("gql_empty_error", "")
                    }
                }
            }
        } ?: NetResult.Failure("gql_empty_error", "")

    /**
     * Кэширование запросов GraphQl реализовано только в части чтения.
     */
    private suspend fun <D : Query.Data, R : Any> query(
        operation: Query<D>,
        fetchPolicy: FetchPolicy? = null,
        mapResponse: (ApolloResponse<D>) -> NetResult<R>
    ): NetResult<R> =
        try {
            // The call is configured inside apply before execute, so the policy and header affect
            // only this request.
            val queryCall = client.query(operation).apply {
                fetchPolicy?.let {
                    fetchPolicy.policy
                    httpFetchPolicy(fetchPolicy.policy)
                    // Passes the expiry in milliseconds under the header name that Apollo's HTTP
                    // cache reads for entry lifetime.
                    addHttpHeader(
                        "X-APOLLO-EXPIRE-TIMEOUT",
                        fetchPolicy.expireMillis.toString()
                    )
                }
            }
            // execute suspends until the response arrives. Exceptions it throws are handled by the
            // catch clauses below, which run in order from the most specific Apollo subclass to
            // Throwable.
            with(queryCall.execute()) {
                if (hasErrors()) {
                    parseError(errors?.get(0))
                } else {
                    mapResponse(this)
                }
            }
        } catch (e: ApolloHttpException) {
            Timber.e(e)
            NetResult.Failure((e.statusCode).toString(), "")
        } catch (e: ApolloParseException) {
            Timber.e(e)
            NetResult.Failure("gql_validate_error", "")
        } catch (e: ApolloNetworkException) {
            Timber.e(e)
            NetResult.NetworkError
        } catch (e: ApolloException) {
            Timber.e(e)
            NetResult.NetworkError
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            NetResult.NetworkError
        }

    /**
     * Pairs an HTTP fetch policy with its expiry converted to milliseconds; for example, expire 5
     * with TimeUnit.MINUTES gives expireMillis 300000.
     */
    class FetchPolicy(
        val policy: HttpFetchPolicy,
        expire: Long,
        expireTimeUnit: TimeUnit
    ) {
        val expireMillis = expireTimeUnit.toMillis(expire)
    }
    // endregion

    companion object {
        /**
         * The message attached to every empty-request failure from the instrument methods.
         */
        private const val MSG_EMPTY_INSTRUMENT_REQUEST = "Отправлен пустой запрос"
    }
}
