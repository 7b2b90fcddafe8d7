/*
 * Implements CollectionSettings by asking the injected TextResolver about QualeNo feature flags.
 * Each boolean method passes a FeatureFlag and true to accept and returns its answer.
 * getUpdateCollectionValue passes the group name, a flag and the caller's value to replaceWith and
 * returns the resulting string. Nothing is cached here, so each call goes to the resolver again,
 * and the methods share no state beyond that resolver.
 */
package qualeno;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

/**
 * Each check builds a fresh FeatureFlag on every call, with group "QualeNo" and false as
 * the second argument. Key strings must match exactly, including spaces and case.
 */
public final class QualeNoFlags implements CollectionSettings {
    /**
     * The source of every answer, as each method reads it and makes one call on it.
     */
    public final TextResolver featureToggles;

    public QualeNoFlags(TextResolver featureToggles) {
        this.featureToggles = featureToggles;
    }

    /**
     * Uses the same key, third argument and null fifth argument as isUpdateCollectionBySetting,
     * but returns the resolver's replaceWith result for the given value instead of a boolean.
     */
    @Override // qualeno.CollectionSettings
    public final String getUpdateCollectionValue(String value) {
        TextResolver textResolver = this.featureToggles;
        return textResolver.replaceWith("QualeNo", new FeatureFlag("updateCollectionBySetting", false, "2.2", "QualeNo", null), value);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isCollectionInstrumentsBySetting() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("collectionInstrumentsBySetting", false, "2.6", "QualeNo", null), true);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isDeepLinks() {
        TextResolver textResolver = this.featureToggles;
        // This key contains a space and is repeated as the fifth argument, as in the other
        // "Involvement" flags and firstStatusScreenQualeNo. The remaining flags pass null
        // there.
        return textResolver.accept(new FeatureFlag("Involvement DeepLinksQualeNo", false, "1.13.0", "QualeNo", "Involvement DeepLinksQualeNo"), true);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isExpertBuyHeaderRedesign() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("expertBuyHeaderRedesign", false, "2.2", "QualeNo", null), true);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isFirstMarketScreen() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("Involvement FirstMarketScreenQualeNo", false, "1.13.0", "QualeNo", "Involvement FirstMarketScreenQualeNo"), true);
    }

    /**
     * The key has no "Involvement " prefix, unlike the market-screen flags that also fill the
     * fifth argument.
     */
    @Override // qualeno.CollectionSettings
    public final boolean isFirstStatusScreen() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("firstStatusScreenQualeNo", false, "1.14.0", "QualeNo", "firstStatusScreenQualeNo"), true);
    }

    /**
     * The fourth market screen key is camel-case without the "Involvement " prefix and passes null
     * as the fifth argument, unlike the first three market screen flags.
     */
    @Override // qualeno.CollectionSettings
    public final boolean isFourthMarketScreen() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("fourthMarketScreenQualeNo", false, "2.7", "QualeNo", null), true);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isSecondMarketScreen() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("Involvement SecondMarketScreenQualeNo", false, "1.14.0", "QualeNo", "Involvement SecondMarketScreenQualeNo"), true);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isThirdMarketScreen() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("Involvement ThirdMarketScreenQualeNo", false, "1.29.0", "QualeNo", "Involvement ThirdMarketScreenQualeNo"), true);
    }

    /**
     * Shares its FeatureFlag arguments with getUpdateCollectionValue, so changing the key in one
     * method and not the other makes the two read different flags.
     */
    @Override // qualeno.CollectionSettings
    public final boolean isUpdateCollectionBySetting() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("updateCollectionBySetting", false, "2.2", "QualeNo", null), true);
    }

    /**
     * The key ends in lower-case "3seconds", not the method's "3Seconds", and that exact spelling
     * is what is sent.
     */
    @Override // qualeno.CollectionSettings
    public final boolean isUpdateCollectionEvery3Seconds() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("updateCollectionEvery3seconds", false, "1.28.0", "QualeNo", null), true);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isUpdateInstrumentName() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("updateInstrumentName", false, "2.2", "QualeNo", null), true);
    }

    @Override // qualeno.CollectionSettings
    public final boolean isUpdatePreviewInstruments() {
        TextResolver textResolver = this.featureToggles;
        return textResolver.accept(new FeatureFlag("updatePreviewInstruments", false, "1.19.0", "QualeNo", null), true);
    }
}
