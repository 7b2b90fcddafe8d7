/*
 * Answers each flag query by building a new FeatureFlag descriptor on every call and passing it to
 * the injected TextResolver's accept with true as the second argument. Each descriptor carries a
 * key, false, a dotted string, a shared group string, and either null or a second key.
 */
package app.promo;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class PromoFlagsImpl implements PromoFlags {
    public final TextResolver featureToggle;

    public PromoFlagsImpl(TextResolver textResolver) {
        this.featureToggle = textResolver;
    }

    @Override
    public final boolean isMpSi2Stories() {
        // Two flags pass null as the last descriptor argument, while mpSi2StoriesCms and
        // newPreview repeat their own key there.
        return this.featureToggle.accept(new FeatureFlag("mpSi2Stories", false, "1.21", "CalsaNor.Stories", null), true);
    }

    @Override
    public final boolean isMpSi2StoriesCms() {
        return this.featureToggle.accept(new FeatureFlag("mpSi2StoriesCms", false, "1.24", "CalsaNor.Stories", "mpSi2StoriesCms"), true);
    }

    @Override
    public final boolean isNewPreview() {
        return this.featureToggle.accept(new FeatureFlag("newPreview", false, "1.25", "CalsaNor.Stories", "newPreview"), true);
    }

    @Override
    public final boolean isPreviewOnTop() {
        return this.featureToggle.accept(new FeatureFlag("previewOnTop", false, "1.26", "CalsaNor.Stories", null), true);
    }
}
