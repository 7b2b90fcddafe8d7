package auth.token2;

import com.squareup.moshi.Moshi;

import app.timing.TimeoutConfig;

import scopes.ViewModelScopes;

import inv.feature.auth.crypto.jwt.AccessTokenPayload;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import logging.Logger2;

public final class AccessTokenLifetimeCalculator {
    public final Moshi moshi;
    public final TimeoutConfig lifetimeConfig;

    public AccessTokenLifetimeCalculator(Moshi moshi, TimeoutConfig timeoutConfig) {
        this.moshi = moshi;
        this.lifetimeConfig = timeoutConfig;
    }

    // Lifetime is (exp - iat - retryInterval); falls back to (sessionTimeout - retryInterval)
    // when the payload is missing, inconsistent or yields a non-positive value.
    public final long extractTokenLifetime(String str) {
        // For example, exp - iat of 3600 s with a retryInterval of 60 s gives 3540 s. The returned
        // long is the raw Duration value.
        try {
            AccessTokenPayload payload = (AccessTokenPayload) this.moshi.adapter(AccessTokenPayload.class).fromJson(ViewModelScopes.decodeTokenPayload(str));
            TimeoutConfig config = this.lifetimeConfig;
            Duration positiveLifetime = null;
            Duration lifetime;
            if (payload != null && payload.exp > payload.iat) {
                lifetime = Duration.box_impl(Duration.minus_LRDsOJo(Duration.minus_LRDsOJo(DurationKt.toDuration(payload.exp, DurationUnit.SECONDS), DurationKt.toDuration(payload.iat, DurationUnit.SECONDS)), config.retryInterval));
            } else {
                Logger2.root.error("Invalid state during call 'extractTokenLifetime': payload is null or payload.exp > payload.iat. Payload: ", payload);
                lifetime = null;
            }
            if (lifetime != null) {
                long lifetimeValue = lifetime.unbox_impl();
                // A lifetime of exactly zero also falls back to the session timeout.
                if (!(Duration.compareTo_LRDsOJo_2(lifetimeValue, DurationKt.toDuration(0, DurationUnit.SECONDS)) <= 0)) {
                    positiveLifetime = lifetime;
                }
                if (positiveLifetime != null) {
                    return positiveLifetime.unbox_impl();
                }
            }
            return Duration.minus_LRDsOJo(config.sessionTimeout, config.retryInterval);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws the given throwable as unchecked so checked exceptions need no declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
