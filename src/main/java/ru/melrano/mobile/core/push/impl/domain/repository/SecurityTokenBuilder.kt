package ru.melrano.mobile.core.push.impl.domain.repository

import ru.melrano.mobile.core.push.api.models.SecurityToken

/**
 * Builds a new security token for a user hash id (null: without one).
 */
interface SecurityTokenBuilder {
    fun build(userSecurityHashId: String?): SecurityToken
}
