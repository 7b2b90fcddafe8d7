package ru.melrano.mobile.core.observable

/**
 * The signature of a loaded JWT does not verify against the app's public key.
 */
class JwtVerifyException : Exception("JWT signature verification failed")
