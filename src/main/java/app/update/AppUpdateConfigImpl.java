/*
 * Answers each update setting through a TextResolver by building a new FeatureFlag on every call,
 * with a name, default false, a version string and the "Platform" group. The boolean getters pass
 * the flag with true to accept. Each URL getter passes "Platform", the same flag as its matching
 * switch and a final string to replaceWith.
 */
package app.update;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class AppUpdateConfigImpl implements AppUpdateConfig {
    public final TextResolver remoteConfig;

    public AppUpdateConfigImpl(TextResolver textResolver) {
        this.remoteConfig = textResolver;
    }

    @Override // app.update.AppUpdateConfig
    public String getUpdateUrl() {
        // Shares the updateFromCdn flag with isUpdateFromCdnEnabled and passes "updateUrl" as the
        // last argument.
        return this.remoteConfig.replaceWith("Platform", new FeatureFlag("updateFromCdn", false, "1.16", "Platform", null), "updateUrl");
    }

    @Override // app.update.AppUpdateConfig
    public boolean isUpdateFromCdnEnabled() {
        return this.remoteConfig.accept(new FeatureFlag("updateFromCdn", false, "1.16", "Platform", null), true);
    }

    @Override // app.update.AppUpdateConfig
    public String getStoreUpdateUrl(String str) {
        // Shares the updateFromCdnWithStores flag with isUpdateFromCdnWithStoresEnabled and passes
        // the caller's string through as the last argument.
        return this.remoteConfig.replaceWith("Platform", new FeatureFlag("updateFromCdnWithStores", false, "2.5", "Platform", null), str);
    }

    @Override // app.update.AppUpdateConfig
    public boolean isUpdateFromCdnWithStoresEnabled() {
        return this.remoteConfig.accept(new FeatureFlag("updateFromCdnWithStores", false, "2.5", "Platform", null), true);
    }

    @Override // app.update.AppUpdateConfig
    public boolean isInAppUpdateArtifactMinSdkCheckEnabled() {
        return this.remoteConfig.accept(new FeatureFlag("inAppUpdateArtifactMinSdkCheck", false, "2.1", "Platform", null), true);
    }

    @Override // app.update.AppUpdateConfig
    public boolean isApkSignatureVerificationEnabled() {
        return this.remoteConfig.accept(new FeatureFlag("verifyApkSignature", false, "1.16", "Platform", null), true);
    }
}
