package banners;

/**
 * The promo banner feature toggles, one per banner place.
 */
public interface PromoBannerFlags {
    boolean isBannersEnabled();

    boolean isAssetDetailsEnabled();

    boolean isPortfolioBottomEnabled();

    boolean isPortfolioTopEnabled();

    boolean isPortfolioIisEnabled();

    boolean isReloadOnThemeChangingEnabled();
}
