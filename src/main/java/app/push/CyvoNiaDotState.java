/*
 * Captures two flags once at construction, feed availability from the toggle source and the dot
 * flag from the push service toggle; since the fields are final, later toggle changes are not
 * reflected.
 */
package app.push;

import inv.library.push.api.pushservice.toggles.PushServiceToggle;

import app.settings2.FeatureToggles;
import app.toggle.ToggleSource;

public final class CyvoNiaDotState implements FeatureToggles {

    public final boolean feedAvailable;

    public final boolean cyvoNiaDotEnabled;

    public CyvoNiaDotState(PushServiceToggle pushServiceToggle, ToggleSource toggleSource) {
        this.feedAvailable = toggleSource.isEnabled();
        this.cyvoNiaDotEnabled = pushServiceToggle.isCyvoNiaDotEnabled();
    }

    @Override
    public final boolean isFeedAvailable() {
        return this.feedAvailable;
    }

    @Override
    public final boolean isCyvoNiaDotEnabled() {
        return this.cyvoNiaDotEnabled;
    }
}
