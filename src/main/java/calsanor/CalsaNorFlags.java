package calsanor;

/**
 * Feature toggles for the Promo Content module.
 */
public interface CalsaNorFlags {

    /**
     * Whether the "mpSi2VersionForContent" feature flag is enabled.
     */
    boolean isMpSi2VersionForContentEnabled();

    /**
     * Whether the "promoScreenTypeOn" feature flag is enabled.
     */
    boolean isPromoScreenTypeOn();
}
