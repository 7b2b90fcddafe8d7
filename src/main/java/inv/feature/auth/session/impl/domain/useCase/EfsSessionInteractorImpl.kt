/*
 * Holds at most one current EFS session, publishes it through a StateFlow, and uses one mutex so
 * that fetch and refresh never run at the same time. fetch waits on the login timer, loads the SSO
 * token, hands it to the config handler, builds the endpoint from the token's host and publishes
 * the new session. refresh clears the published session and deletes by that session's endpoint
 * string.
 */
package inv.feature.auth.session.impl.domain.useCase

import app.auth.session.EfsSsoToken
import app.session.StatefulRepository
import auth.crypto.CipherOperations
import auth.crypto.EventHandler
import auth.crypto.KeyDeleter
import auth.token2.TokenTimer
import efs.session.EfsSession
import efs.session.Endpoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EfsSessionInteractorImpl(
	private val ssoTokenRepository: CipherOperations,
	private val configLoader: EventHandler,
	private val sessionCloser: KeyDeleter,
	private val loginClient: TokenTimer
): StatefulRepository {

	override suspend fun refresh() {
		sessionMutex.withLock {
			sessionState.value?.let {
				// The state is cleared before delete runs, so observers see null even if delete
				// throws.
				sessionState.value = null
				sessionCloser.delete(it.endpoint.toString())
			}
		}
	}

	override suspend fun fetch(): EfsSession = sessionMutex.withLock {
		getEfsSsoToken().let {
			createEfsSession(it).also { session ->
				sessionState.value = session
			}
		}
	}

	override fun observeState(): StateFlow<EfsSession?> = sessionStateFlow

	private suspend fun createEfsSession(token: EfsSsoToken): EfsSession {
		configLoader.handle(token)
		// host is "hostname[:port]"; the port defaults to 443
		val (hostname, portNumber) = token
			.host
			.split(":")
			.let { it.first() to (it.last().toIntOrNull() ?: 443) }

		return EfsSession(Endpoint(hostname, portNumber))
	}

	private suspend fun getEfsSsoToken(): EfsSsoToken {
		// getOrThrow rethrows a failed result, so fetch throws and no key is loaded.
		loginClient.awaitLifetime().getOrThrow()

		return ssoTokenRepository.loadKey()
	}

	private val sessionState = MutableStateFlow<EfsSession?>(null)
	private val sessionMutex = Mutex()
	private val sessionStateFlow = sessionState.asStateFlow()
}
