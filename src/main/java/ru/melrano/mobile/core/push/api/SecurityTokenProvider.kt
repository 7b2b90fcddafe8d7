package ru.melrano.mobile.core.push.api

import ru.melrano.mobile.core.push.api.models.SecurityToken

/**
 * Gives the security token for a user hash id (null: the token built without one). The current
 * token may come from a cache; the updated one is always built again.
 */
interface SecurityTokenProvider {

    fun getCurrentSecurityToken(userSecurityHashId: String? = null): SecurityToken

    fun getUpdatedSecurityToken(userSecurityHashId: String? = null): SecurityToken
}
