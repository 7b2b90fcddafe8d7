package ru.melrano.mobile.core.push.api.models

/**
 * The token that identifies this device and user to the push platform, in the string form sent to
 * the server.
 */
interface SecurityToken {
    val tokenAsString: String
}
