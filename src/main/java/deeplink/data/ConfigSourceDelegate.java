/*
 * Implements ConfigSource by passing getConfig to ProfileInfoSource.loadProfileInfo with the same
 * continuation, and returns its result or suspension marker unchanged.
 */
package deeplink.data;

import app.profile.ProfileInfoSource;
import app.profile.tariff.ProfileBanners;

import kotlin.coroutines.Continuation;

public final class ConfigSourceDelegate implements ConfigSource {
    public final ProfileInfoSource source;

    public ConfigSourceDelegate(ProfileInfoSource source) {
        this.source = source;
    }

    @Override
    public final Object getConfig(Continuation<? super ProfileBanners> continuation) {
        return source.loadProfileInfo(continuation);
    }
}
