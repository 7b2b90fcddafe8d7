/*
 * Caches built security tokens per user hash id and builds them again when asked or after a
 * change. Reads go to the cache unless an update is forced. A change notice clears the whole cache
 * and then passes this object to the optional handler.
 */
package ru.melrano.mobile.core.push.impl.domain

import ru.melrano.mobile.core.push.api.SecurityTokenHandler
import ru.melrano.mobile.core.push.api.models.SecurityToken
import ru.melrano.mobile.core.push.impl.domain.repository.SecurityTokenBuilder

internal class SecurityTokenInteractorImpl(
    private val securityTokenBuilder: SecurityTokenBuilder,
    private val securityTokenHandler: SecurityTokenHandler?
) : SecurityTokenInteractor {

    /**
     * A null user hash id is a valid key with its own cached token.
     */
    private val securityTokenCache = mutableMapOf<String?, SecurityToken>()

    private fun getSecurityToken(userSecurityHashId: String?, forceUpdate: Boolean): SecurityToken {
        // The builder runs while the lock is held, so concurrent callers for the same id build
        // only once, and callers for other ids wait. Example: two current-token calls for one id
        // build once; an updated-token call for it then builds again and replaces the entry.
        return synchronized(securityTokenCache) {
            securityTokenCache[userSecurityHashId]?.takeUnless { forceUpdate } ?: securityTokenBuilder
                .build(userSecurityHashId)
                .also { securityTokenCache[userSecurityHashId] = it }
        }
    }

    override fun dispatchChangedSecurityToken() {
        // The cache is cleared before notifying, so a handler that requests tokens gets freshly
        // built ones.
        synchronized(securityTokenCache) { securityTokenCache.clear() }
        securityTokenHandler?.handleSecurityToken(this)
    }

    override fun getCurrentSecurityToken(userSecurityHashId: String?): SecurityToken {
        return getSecurityToken(userSecurityHashId, false)
    }

    override fun getUpdatedSecurityToken(userSecurityHashId: String?): SecurityToken {
        return getSecurityToken(userSecurityHashId, true)
    }
}
