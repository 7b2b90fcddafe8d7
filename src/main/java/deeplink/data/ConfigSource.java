/*
 * Supplies ProfileBanners through one Kotlin suspend call that takes a Continuation.
 */
package deeplink.data;

import app.profile.tariff.ProfileBanners;

import kotlin.coroutines.Continuation;

public interface ConfigSource {

    Object getConfig(Continuation<? super ProfileBanners> continuation);

}
