/*
 * Declares the InfoService boolean flag checks, plus getDisclaimer, which returns a string derived
 * from a required replacement argument.
 */
package app.info.toggle;

/**
 * Feature toggles of the InfoService feature.
 */
public interface InfoFeatureToggles {
    public java.lang.String getDisclaimer(@org.jetbrains.annotations.NotNull()
    java.lang.String replacement);
    
    public boolean isCompanyProfileEnabled();
    
    public boolean isDisclaimersEnabled();
    
    public boolean isNewAnalyticsEnabled();

    public boolean isSelectionCommentsEnabled();
}
