/*
 * Key-value contract for session and device settings. It has getter and setter pairs for the
 * access and refresh tokens, the device, push and user ids, locale, last login and the remember-me
 * flag, plus separate reset and clearSession operations.
 */
package app.storage4;

public interface PreferenceStore {
    String getAccessToken();

    String getDeviceId();

    String getLastLogin();

    String getLocale();

    String getPushToken();

    String getRefreshToken();

    String getUserId();

    boolean isRememberMe();

    void reset();

    void setAccessToken(String str);

    void setDeviceId(String str);

    void setLastLogin(String str);

    void setLocale(String str);

    void setPushToken(String str);

    void setRefreshToken(String str);

    void setRememberMe(boolean z);

    void setUserId(String str);

    void clearSession();
}
