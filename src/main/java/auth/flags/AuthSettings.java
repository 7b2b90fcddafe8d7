package auth.flags;

/**
 * The sign-in feature flags. Each call reads the flag's current value.
 */
public interface AuthSettings {

    boolean isBankCardRegistrationEnabled();

    boolean isSubFromAccessToken();

    boolean isUpdateTokenFaster();

    boolean isNewAuthEnabled();

    boolean isNewRefreshTokenStorage();

    boolean isIndependentPin();

    boolean isSignature();

    boolean isBiometryErrorExtended();

    boolean isNewPortForToken();

    boolean isUpdateToken();

    boolean isQuickLoginEnabled();

    boolean isDeviceIdDisabled();

    boolean getRememberMe();
}
