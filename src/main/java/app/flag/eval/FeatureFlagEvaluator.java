/*
 * Decides whether feature flags are on and reads string values for flags from two lookup sources.
 * replaceWith reads from the map that userProperties resolves for a key and flag, and combine
 * reads from the map that appConfig loads for a prefix. Both return the entry's toString, or null
 * when no entry exists.
 */
package app.flag.eval;

import featureflags.FeatureFlag;
import app.params.ParamsChecker;
import app.params.ParamsLoader;
import app.params.ParamsResolver;
import app.remote.TextResolver;
import app.version.AppVersion;
import app.version.Version;

public final class FeatureFlagEvaluator implements TextResolver {

    public final ParamsChecker overrides;
    public final ParamsResolver userProperties;
    public final ParamsLoader appConfig;
    public final Version minVersion;

    public FeatureFlagEvaluator(AppVersion appVersion, ParamsChecker overrides, ParamsResolver userProperties, ParamsLoader appConfig) {
        this.overrides = overrides;
        this.userProperties = userProperties;
        this.appConfig = appConfig;

        this.minVersion = Version.Parser.INSTANCE.parse(appVersion.getName());
    }

    /**
     * Returns true only if evaluatedValue is true and the app version parsed in the constructor
     * compares at or above the flag's version; a flag version above it yields false even when an
     * override says true, and otherwise a non-null override from overrides.check replaces
     * flag.defaultValue.
     */
    @Override
    public boolean accept(FeatureFlag flag, boolean evaluatedValue) {
        if (evaluatedValue) {
            Version flagVersion = Version.Parser.INSTANCE.parse(flag.version);
            if (minVersion.compareTo(flagVersion) >= 0) {
                Boolean override = overrides.check(flag);
                return override != null ? override.booleanValue() : flag.defaultValue;
            }
        }

        return false;
    }

    @Override
    public String replaceWith(String key, FeatureFlag flag, String value) {
        Object v = userProperties.resolve(key, flag).get(value);
        return v != null ? v.toString() : null;
    }

    @Override
    public String combine(String prefix, String value) {
        Object v = appConfig.load(prefix).get(value);
        return v != null ? v.toString() : null;
    }
}
