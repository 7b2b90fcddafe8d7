/*
 * Answers TLS option queries through a TextResolver: each flag method builds a new FeatureFlag on
 * every call and passes it to accept with true, and getOption looks up a key under the same group
 * string the flags use.
 */
package app.security.tls;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultTlsOptions implements TlsOptions {
    public final TextResolver provider;

    public DefaultTlsOptions(@NotNull TextResolver provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isRemoteUpdateEnabled() {
        // The two flags differ in key and in the boolean given to FeatureFlag: false here, true
        // for sslPinning.
        FeatureFlag comFeatureFlag = new FeatureFlag("remoteUpdate", false, "1.21", "RenmeRo", null);

        return this.provider.accept(comFeatureFlag, true);
    }

    @Override
    public final boolean isSslPinningEnabled() {
        FeatureFlag comFeatureFlag = new FeatureFlag("sslPinning", true, "1.21", "RenmeRo", null);

        return this.provider.accept(comFeatureFlag, true);
    }

    @Nullable
    @Override
    public final String getOption(@NotNull String key) {
        return this.provider.combine("RenmeRo", key);
    }
}
