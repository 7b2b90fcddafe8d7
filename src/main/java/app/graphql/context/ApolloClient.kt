/*
 * Holds the shared settings for GraphQL calls: HTTP engine, watcher, interceptors, default headers
 * and flags. It hands out ApolloCall objects that read these settings when they execute. It owns a
 * coroutine scope and an interceptor runner built from the engines, and close tears all three
 * down. The nested Builder only accumulates headers, interceptors and context.
 */
package app.graphql.context

import apollo.json.adapter.CallBuilder
import apollo.json.adapter.Query2
import apollo.json.adapter.QueryOperation
import chain.ApolloInterceptor
import chain.InterceptorRunner
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.h_2
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.j_2
import com.apollographql.apollo3.network.http.a_2
import context.ExecutionContextElement
import app.graphql.Dispatchers2
import app.http.HttpHeader
import app.interceptor.InterceptorHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import subscription.SubscriptionEngine
import app.apollo.watch.QueryWatcher
import java.io.Closeable

class ApolloClient(
    val httpEngine: a_2,
    val config: g_2,
    val cacheEngine: QueryWatcher,
    val interceptors: List<ApolloInterceptor>,
    val executionContext: ExecutionContext = h_2.b,
    val httpMethod: HttpMethod? = null,
    val httpHeaders: List<HttpHeader>? = null,
    val sendApqExtensions: Boolean? = null,
    val sendDocument: Boolean? = null,
    val enableAutoPersistedQueries: Boolean? = null,
) : Closeable {
    /**
     * The same cpu dispatcher is both the context element and the backing scope's context. close
     * cancels this scope.
     */
    val scope = ScopeContextElement(
        Dispatchers2.cpu,
        scope = CoroutineScope(
            context = Dispatchers2.cpu
        )
    )
    /**
     * Built from the HTTP engine and the watcher. ApolloCall places it after the interceptors
     * list, so it runs last.
     */
    val interceptorChain: InterceptorRunner = InterceptorRunner(
        httpEngine,
        cacheEngine,
        Dispatchers2.cpu,
    )

    /**
     * Creating a call sends nothing. The request is built and run only in execute.
     */
    fun <D : j_2.a_2> newQueryCall(query: QueryOperation<D>): ApolloCall<D> =
        ApolloCall(
            client = this,
            operation = query,
        )

    fun <D : j_2.a_2> newMutationCall(mutation: Query2<D>) =
        ApolloCall(
            client = this,
            operation = mutation,
        )

    /**
     * Cancels coroutines in the client scope first, then releases both engines.
     */
    override fun close() {
        scope.scope.cancel()
        httpEngine.dispose()
        cacheEngine.dispose()
    }

    class Builder : CallBuilder {
        var serverUrl: String? = null
        var webSocketEngine: InterceptorHandle? = null
        var subscriptionEngine: SubscriptionEngine? = null

        var httpHeaders: List<HttpHeader>? = null
        val configBuilder = g_2.a_2()
        val interceptors = arrayListOf<ApolloInterceptor>()
        val httpInterceptors = arrayListOf<InterceptorHandle>()

        var executionContext: ExecutionContext = h_2.b

        override fun addHeader(
            name: String,
            value: String,
        ): CallBuilder = apply {
            // Unlike ApolloCall.addHeader, this appends with no conflict check. A null list starts
            // empty.
            httpHeaders = (httpHeaders ?: emptyList()) + HttpHeader(
                name = name,
                value = value,
            )
        }

        fun addExecutionContext(context: ExecutionContextElement): CallBuilder = apply {
            // Elements added later replace earlier ones with the same key.
            executionContext += context
        }

    }
}
