package snapshot;

import app.analytics7.AnalyticsFlagsImpl;
import app.remote.TextResolver;
import app.update.AppUpdateConfigImpl;

/**
 * Builds the settings object that kind selects over one TextResolver: kind 3 gives the app update
 * config, kind 7 the analytics flags.
 */
public final class PreferenceWrapper {
    public final Object preference;

    public PreferenceWrapper(TextResolver resolver, int kind) {
        switch (kind) {
            case 3:
                this.preference = new AppUpdateConfigImpl(resolver);
                break;
            case 7:
                this.preference = new AnalyticsFlagsImpl(resolver);
                break;
            default:
                throw new IllegalArgumentException("Unknown preference kind " + kind);
        }
    }
}
