/*
 * Retries GraphQL operations whose response carries an invalid_token error, refreshing the session
 * first, but only while the session controller reports an active session. Only one collector
 * refreshes at a time. Whoever wins the mutex calls refreshSession, and the others poll until it
 * is released. Then every waiting collector re-sends its request. The retries counter lives on the
 * interceptor instance, so every operation passing through shares it, and only a response without
 * that error resets it.
 */
package inv.network.interceptor

import apollo.context.ExecutionContextElement
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import app.auth3.SessionController
import auth.callbacks.AuthListener
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import inv.feature.auth.analytics.api.EmptyTokenError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.sync.Mutex
import logging.Logger2

class TokenRefreshApolloInterceptor(
    private val sessionInteractorCompat: SessionController,
    private val authAnalyticsPlugin: AuthListener,
) : ApolloInterceptor {

    private val mutex = Mutex()

    /**
     * Only mutex holders increment this. With MAX_RETRIES at 2, an operation refreshes twice, and
     * a third invalid response calls startSession and is emitted as is.
     */
    @Volatile
    private var retries = 0

    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> = flow {
        var response = chain.proceed(request).single()
        // Without an active session the loop ends at once and the invalid response is emitted
        // unchanged.
        while (response.errors.isInvalidToken()) {
            if (sessionInteractorCompat.isActive()) {
                authAnalyticsPlugin.onEmptyTokenError(EmptyTokenError.GQL_INVALID_TOKEN)
                Logger2.root.apply { setTag(TAG) }.errorWithThrowable(
                    IllegalArgumentException(),
                    "Received 'invalid_token' error code",
                )
                if (retries < MAX_RETRIES) {
                    if (mutex.tryLock()) {
                        try {
                            Logger2.root.apply { setTag(TAG) }.debug("Update token")
                            sessionInteractorCompat.refreshSession()
                        } catch (error: Throwable) {
                            Logger2.root.apply { setTag(TAG) }.errorThrowable(error)
                        } finally {
                            retries += 1
                            mutex.unlock()
                        }
                    } else {
                        // Waiters neither refresh nor count a retry; they poll every DELAY_MILLIS
                        // until the holder unlocks.
                        while (mutex.isLocked) delay(DELAY_MILLIS)
                    }
                    Logger2.root.apply { setTag(TAG) }.debug("Retry request")
                    response = chain.proceed(
                        request.newBuilder()
                            .addExecutionContext(ExecutionContextElement())
                            .build(),
                    ).single()
                } else {
                    Logger2.root.apply { setTag(TAG) }.debug("Attempts exceeded")
                    sessionInteractorCompat.startSession()
                    break
                }
            } else {
                break
            }
        }
        // After exhaustion the counter stays at MAX_RETRIES, so later invalid responses skip
        // refreshing and restart the session until some response lacks the error.
        if (!response.errors.isInvalidToken()) retries = 0
        emit(response)
    }

    companion object {
        private const val MAX_RETRIES = 2
        private const val DELAY_MILLIS = 100L
        private const val TAG = "TokenRefreshApolloInterceptor"
    }
}
