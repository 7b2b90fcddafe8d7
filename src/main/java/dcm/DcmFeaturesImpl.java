/*
 * Answers each Dcm switch by building a FeatureFlag in the "Dcm" group and asking the TextResolver
 * to evaluate it with true as the second argument. Options come from the same resolver's combine,
 * with "Dcm" as the group. A new FeatureFlag is built on every call, so nothing is cached here.
 */
package dcm;

import app.remote.TextResolver;
import featureflags.FeatureFlag;

public final class DcmFeaturesImpl implements DcmFeatures {
    public final TextResolver store;

    public DcmFeaturesImpl(TextResolver store) {
        this.store = store;
    }

    @Override
    public boolean isBaseEnabled() {
        return store.accept(new FeatureFlag("base", false, "2.0", "Dcm", "base"), true);
    }

    @Override
    public boolean isIncludeIisEnabled() {
        // Unlike the other switches, this flag passes true as its second argument, version "2.4",
        // and null instead of repeating its name as the last argument.
        return store.accept(new FeatureFlag("includeIis", true, "2.4", "Dcm", null), true);
    }

    @Override
    public boolean isDeeplinkToOrderIboEnabled() {
        return store.accept(new FeatureFlag("deeplinkToOrderIbo", false, "2.0", "Dcm", "deeplinkToOrderIbo"), true);
    }

    @Override
    public boolean isDeeplinkToListEntryPointEnabled() {
        return store.accept(new FeatureFlag("deeplinkToListEntryPoint", false, "2.0", "Dcm", "deeplinkToListEntryPoint"), true);
    }

    @Override
    public boolean isDeeplinkToDetailsEntryPointEnabled() {
        return store.accept(new FeatureFlag("deeplinkToDetailsEntryPoint", false, "2.0", "Dcm", "deeplinkToDetailsEntryPoint"), true);
    }

    @Override
    public String getOption(String key) {
        return store.combine("Dcm", key);
    }
}
