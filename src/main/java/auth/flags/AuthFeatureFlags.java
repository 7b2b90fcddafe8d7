/*
 * Answers each authentication setting by building a new FeatureFlag with a fixed key, a boolean, a
 * short string, the group "Auth" and an optional label, then returning what the TextResolver's
 * accept call gives for that flag with a second argument of true. Nothing is cached, so every
 * getter call goes back to the resolver and reflects its answer at that moment. Each getter only
 * differs in the arguments it passes to FeatureFlag.
 */
package auth.flags;

import featureflags.FeatureFlag;

import app.remote.TextResolver;

public final class AuthFeatureFlags implements AuthSettings {
    /**
     * Every getter in this class reads through this resolver; it is the only source of the
     * returned values.
     */
    public final TextResolver toggles;

    public AuthFeatureFlags(TextResolver toggles) {
        this.toggles = toggles;
    }

    @Override
    public final boolean isBankCardRegistrationEnabled() {
        // The flag object is built anew on each call, so calling a getter repeatedly creates a new
        // FeatureFlag every time.
        return toggles.accept(
                new FeatureFlag("bankCardRegistrationEnable", false, "2.7", "Auth", null),
                true);
    }

    @Override
    public final boolean isSubFromAccessToken() {
        return toggles.accept(
                new FeatureFlag("subFromAccessToken", false, "2.2", "Auth", null),
                true);
    }

    @Override
    public final boolean isUpdateTokenFaster() {
        // Keys are passed exactly as written and their casing varies, for example
        // "UpdateTokenFaster" here and "subFromAccessToken" above, so changing a letter's case
        // changes which toggle is asked for.
        return toggles.accept(
                new FeatureFlag("UpdateTokenFaster", false, "1.7", "Auth", "Update Token Faster"),
                true);
    }

    @Override
    public final boolean isNewAuthEnabled() {
        return toggles.accept(
                new FeatureFlag("newAuthorization", false, "1.29", "Auth", null),
                true);
    }

    @Override
    public final boolean isNewRefreshTokenStorage() {
        return toggles.accept(
                new FeatureFlag("newRefreshTokenStorage", false, "1.29", "Auth", null),
                true);
    }

    @Override
    public final boolean isIndependentPin() {
        return toggles.accept(
                new FeatureFlag("independentPin", false, "1.17", "Auth", "independentPin"),
                true);
    }

    @Override
    public final boolean isSignature() {
        return toggles.accept(
                new FeatureFlag("signature", false, "1.0", "Auth", "Signature"),
                true);
    }

    @Override
    public final boolean isBiometryErrorExtended() {
        return toggles.accept(
                new FeatureFlag("BiometryErrorExtended", false, "1.14", "Auth", "BiometryErrorExtended"),
                true);
    }

    @Override
    public final boolean isNewPortForToken() {
        return toggles.accept(
                new FeatureFlag("newPortForToken", false, "1.23", "Auth", null),
                true);
    }

    @Override
    public final boolean isUpdateToken() {
        return toggles.accept(
                new FeatureFlag("UpdateToken", false, "1.7", "Auth", "Update Token"),
                true);
    }

    // The three toggles below are read by the sign-in core (session layout reset and PIN
    // verification). Quick login and remember-me are on unless a toggle turns them off.
    @Override
    public final boolean isQuickLoginEnabled() {
        // Of the getters here, only this one and getRememberMe pass true as FeatureFlag's second
        // argument; all the others pass false.
        return toggles.accept(
                new FeatureFlag("quickLogin", true, "1.0", "Auth", null),
                true);
    }

    @Override
    public final boolean isDeviceIdDisabled() {
        // A true answer means the device id is turned off, so callers read this flag with the
        // opposite sense to the other getters.
        return toggles.accept(
                new FeatureFlag("deviceIdDisabled", false, "1.0", "Auth", null),
                true);
    }

    @Override
    public final boolean getRememberMe() {
        // This getter has a get prefix instead of is, but it is built and resolved in the same way
        // as the others.
        return toggles.accept(
                new FeatureFlag("rememberMe", true, "1.0", "Auth", null),
                true);
    }
}
