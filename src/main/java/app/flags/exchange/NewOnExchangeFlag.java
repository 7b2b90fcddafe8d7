/*
 * Implements ExchangeFlag by asking the injected TextResolver to accept a FeatureFlag keyed
 * "newOnExchange"; a new descriptor is built and the resolver queried on every call, with no
 * caching here.
 */
package app.flags.exchange;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class NewOnExchangeFlag implements ExchangeFlag {
    public final TextResolver remoteConfig;

    public NewOnExchangeFlag(TextResolver remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override // app.flags.exchange.ExchangeFlag
    public final boolean isEnabled() {
        return this.remoteConfig.accept(new FeatureFlag("newOnExchange", false, "1.21", "Market", null), true);
    }
}
