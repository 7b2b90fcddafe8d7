/*
 * Builds and runs one GraphQL call. Headers and context collected on the call are merged with the
 * client's settings into a request in execute. The request goes through the client's interceptors
 * and then its runner, and execute waits for exactly one response.
 */
package app.graphql.context

import apollo.json.adapter.CallBuilder
import chain.InterceptorChainStep
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.h_2
import com.apollographql.apollo3.api.j_2
import context.ExecutionContextElement
import app.http.HttpHeader
import kotlinx.coroutines.flow.single
import java.util.UUID

class ApolloCall<D : j_2.a_2>(
    val client: ApolloClient,
    val operation: j_2<D>,
) : CallBuilder {
    var httpHeaders: List<HttpHeader>? = null
    /**
     * httpHeaders is null until headers are given. headersSet false means they came from addHeader
     * and are appended to the client's headers; null or true means they replace them.
     */
    var headersSet: Boolean? = null
    var executionContext: ExecutionContext = h_2.b

    override fun addHeader(name: String, value: String): CallBuilder {
        // Headers assigned directly leave headersSet null, so a later addHeader fails here. Once
        // addHeader has run, further calls pass.
        if (httpHeaders != null && headersSet != false) {
            error("Apollo: it is an error to call both .headers() and .addHeader() or .additionalHeaders() at the same time")
        }
        headersSet = false
        httpHeaders = (httpHeaders ?: emptyList()) + HttpHeader(
            name = name,
            value = value,
        )
        return this
    }

    fun addExecutionContext(context: ExecutionContextElement): CallBuilder {
        executionContext = executionContext + context
        return this
    }

    suspend fun execute(): c_2<D> {
        // this id is discarded; the request gets a fresh one below
        UUID.randomUUID()
        val callHeaders = httpHeaders
        val ignoreClientHeaders = headersSet ?: true
        val context = client.scope + client.config + client.executionContext + executionContext
        // For example, client headers [A] plus addHeader B and C send [A, B, C]. A list assigned
        // directly with headersSet left null is sent alone.
        val request = b_2(
            operation,
            UUID.randomUUID(),
            client.scope + client.config + context + executionContext,
            client.httpMethod,
            // headers added one by one are appended to the client's, otherwise they replace them
            if (callHeaders == null) client.httpHeaders
            else if (ignoreClientHeaders) callHeaders
            else (client.httpHeaders ?: emptyList()) + callHeaders,
            client.sendApqExtensions,
            client.sendDocument,
            client.enableAutoPersistedQueries,
            null,
        )

        // The first interceptor is called directly with a step at index 1 so it can reach the
        // rest. single() throws unless exactly one response is emitted.
        val interceptorChain = client.interceptors + client.interceptorChain
        check(interceptorChain.isNotEmpty())

        return interceptorChain[0].intercept(
            request = request,
            chain = InterceptorChainStep(
                interceptors = interceptorChain,
                index = 1,
            ),
        ).single()
    }
}
