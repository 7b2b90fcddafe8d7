/*
 * Adds a way to announce a change in security tokens to token lookup.
 */
package ru.melrano.mobile.core.push.impl.domain

import ru.melrano.mobile.core.push.api.SecurityTokenProvider

internal interface SecurityTokenInteractor : SecurityTokenProvider {

    fun dispatchChangedSecurityToken()
}
