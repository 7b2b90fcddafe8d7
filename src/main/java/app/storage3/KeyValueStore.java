/*
 * A contract for a persistent store of session, credential, device and user settings, exposed as
 * paired getters and setters. Besides those, it offers logout, clear, clearCache and a hasSession
 * check.
 */
package app.storage3;

import kotlinx.coroutines.flow.Flow;

public interface KeyValueStore {
    /**
     * Emits Unit values, so subscribers learn that something happened but receive no details.
     */
    Flow<kotlin.Unit> getEvents();

    void logout();

    String accessToken();

    void setAccessToken(String token);

    String refreshToken();

    void clear();

    String userId();

    String email();

    void setRememberMe(Boolean rememberMe);

    String deviceId();

    void setDeviceId(String deviceId);

    void setUserName(String userName);

    String pinCode();

    String sessionId();

    void setPinCode(String pinCode);

    String locale();

    byte[] certificate();

    void setCertificate(byte[] certificate);

    void saveEmail(String email);

    void clearCache();

    void setRefreshToken(String token);

    String phoneNumber();

    void setPhoneNumber(String phoneNumber);

    Boolean biometricEnabled();

    void setEmail(String email);

    void setLocale(String locale);

    void setUserId(String userId);

    boolean hasSession();

    String deviceName();
}
