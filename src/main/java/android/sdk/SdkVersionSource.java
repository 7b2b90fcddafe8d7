package android.sdk;

/**
 * Gives the API level of the platform the app runs on.
 */
public interface SdkVersionSource {
    int sdkVersion();
}
