/*
 * Answers both checks by asking the TextResolver about a feature flag that is built anew on each
 * call.
 */
package app.profile2;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class ProfileAvatarSettingsImpl implements ProfileAvatarSettings {

	public final TextResolver settingsStore;

	public ProfileAvatarSettingsImpl(TextResolver textResolver) {
		this.settingsStore = textResolver;
	}

	@Override // app.profile2.ProfileAvatarSettings
	public boolean isAvatarEnabled() {
		// Only the key differs between the two flags, "profileAvatar" here and "profileBanner"
		// below; both calls pass true as the second argument to accept.
		return this.settingsStore.accept(new FeatureFlag("profileAvatar", false, "2.2", "Profile", null), true);
	}

	@Override // app.profile2.ProfileAvatarSettings
	public boolean isBannerEnabled() {
		return this.settingsStore.accept(new FeatureFlag("profileBanner", false, "2.2", "Profile", null), true);
	}
}
