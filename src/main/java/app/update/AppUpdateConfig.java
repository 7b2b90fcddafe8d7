package app.update;

/**
 * Read-only update settings: download URLs, plus switches for CDN updates, store-aware CDN
 * updates, the artifact minimum-SDK check and APK signature verification.
 */
public interface AppUpdateConfig {
    String getStoreUpdateUrl(String str);

    String getUpdateUrl();

    boolean isApkSignatureVerificationEnabled();

    boolean isInAppUpdateArtifactMinSdkCheckEnabled();

    boolean isUpdateFromCdnEnabled();

    boolean isUpdateFromCdnWithStoresEnabled();
}
