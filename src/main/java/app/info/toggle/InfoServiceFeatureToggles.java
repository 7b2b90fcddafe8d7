/*
 * Implements InfoFeatureToggles by building a new FeatureFlag on every call and handing it to
 * toggleProvider, so each answer comes from the provider at call time and nothing is cached here.
 * Each boolean check calls accept with true as its second argument. getDisclaimer instead calls
 * replaceWith with the InfoService name, the flag and the caller's replacement.
 */
package app.info.toggle;

import featureflags.FeatureFlag;

/**
 * InfoService feature toggles, evaluated through a {@link app.remote.TextResolver}.
 */
public final class InfoServiceFeatureToggles implements app.info.toggle.InfoFeatureToggles {
    /**
     * The only collaborator, set once in the constructor and never replaced.
     */
    @org.jetbrains.annotations.NotNull()
    public final app.remote.TextResolver toggleProvider;
    
    public InfoServiceFeatureToggles(@org.jetbrains.annotations.NotNull()
    app.remote.TextResolver toggleProvider) {
        super();
        this.toggleProvider = toggleProvider;
    }
    
    @java.lang.Override()
    public boolean isCompanyProfileEnabled() {
        FeatureFlag flag = new FeatureFlag("companyProfile", true, "1.26", "InfoService", null);
        return toggleProvider.accept(flag, true);
    }
    
    @java.lang.Override()
    public boolean isNewAnalyticsEnabled() {
        FeatureFlag flag = new FeatureFlag("newAnalytics", false, "future", "InfoService", null);
        return toggleProvider.accept(flag, true);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String getDisclaimer(@org.jetbrains.annotations.NotNull()
    java.lang.String replacement) {
        // Built with the same arguments as in isDisclaimersEnabled, so both read one flag; change
        // the two together.
        FeatureFlag flag = new FeatureFlag("disclaimers", true, "2.4", "InfoService", null);
        return toggleProvider.replaceWith("InfoService", flag, replacement);
    }
    
    @java.lang.Override()
    public boolean isDisclaimersEnabled() {
        FeatureFlag flag = new FeatureFlag("disclaimers", true, "2.4", "InfoService", null);
        return toggleProvider.accept(flag, true);
    }

    @java.lang.Override()
    public boolean isSelectionCommentsEnabled() {
        FeatureFlag flag = new FeatureFlag("selectionComments", true, "future", "InfoService", null);
        return toggleProvider.accept(flag, true);
    }
}
