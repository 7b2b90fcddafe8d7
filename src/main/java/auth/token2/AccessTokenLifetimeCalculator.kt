package auth.token2

import com.squareup.moshi.Moshi

import app.timing.TimeoutConfig

import unnamed.CommonUtils2

import inv.feature.auth.crypto.jwt.AccessTokenPayload

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import logging.Logger2

class AccessTokenLifetimeCalculator(
    val moshi: Moshi,
    val lifetimeConfig: TimeoutConfig,
) {

    // Lifetime is (exp - iat - retryInterval); falls back to (sessionTimeout - retryInterval)
    // when the payload is missing, inconsistent or yields a non-positive value.
    fun extractTokenLifetime(accessToken: String): Duration {
        // For example, exp - iat of 3600 s with a retryInterval of 60 s gives 3540 s.
        val payload = moshi.adapter(AccessTokenPayload::class.java).fromJson(CommonUtils2.decodeJwtPayload(accessToken))
        val config = lifetimeConfig
        val lifetime = if (payload != null && payload.exp > payload.iat) {
            payload.exp.toDuration(DurationUnit.SECONDS) - payload.iat.toDuration(DurationUnit.SECONDS) - config.retryInterval
        } else {
            Logger2.root.error("Invalid state during call 'extractTokenLifetime': payload is null or payload.exp > payload.iat. Payload: ", payload)
            null
        }
        // A lifetime of exactly zero also falls back to the session timeout.
        if (lifetime != null && lifetime > 0.toDuration(DurationUnit.SECONDS)) {
            return lifetime
        }
        return config.sessionTimeout - config.retryInterval
    }
}
