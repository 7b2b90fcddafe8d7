/*
 * OkHttp authenticator that answers an authentication challenge by fetching a new EFS session and
 * then retrying the previous request unchanged. If fetch throws, the error is logged and null is
 * returned, which tells OkHttp to stop retrying. runBlocking holds the OkHttp thread until fetch
 * finishes.
 */
package inv.network.interceptor

import app.session.StatefulRepository
import kotlinx.coroutines.runBlocking
import logging.Logger2
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

public class EfsAuthenticator(
    private val efsSessionInteractor: StatefulRepository,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        // create EFS session
        runCatching {
            efsSessionInteractor.fetch()
        }.onFailure { error ->
            Logger2.root.errorWithThrowable(error, "Ошибка при создании ЕФС сессии")
        }.isFailure.also { isFailure ->
            if (isFailure) return@runBlocking null
        }

        // create a copy of previous request
        val previousRequest = response.request
        val newRequest = previousRequest.newBuilder()
            .build()

        return@runBlocking newRequest
    }
}
