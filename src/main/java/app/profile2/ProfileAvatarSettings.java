/*
 * Two on/off checks, one for the profile avatar and one for the profile banner.
 */
package app.profile2;

public interface ProfileAvatarSettings {

	public abstract boolean isAvatarEnabled();

	public abstract boolean isBannerEnabled();
}
