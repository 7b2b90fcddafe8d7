package app.profile;

import app.profile.tariff.ProfileBanners;

import kotlin.coroutines.Continuation;

/**
 * The interface which allows to get profile info
 */
public interface ProfileInfoSource {
    /**
     * This is a suspending load, and the ProfileBanners result arrives through the continuation.
     */
    Object loadProfileInfo(Continuation<? super ProfileBanners> continuation);
}
