/*
 * Wraps a token string as SecurityToken, so two tokens are equal exactly when their strings are
 * equal.
 */
package ru.melrano.mobile.core.push.impl.models

import ru.melrano.mobile.core.push.api.models.SecurityToken

data class SecurityTokenImpl(override val tokenAsString: String) : SecurityToken
