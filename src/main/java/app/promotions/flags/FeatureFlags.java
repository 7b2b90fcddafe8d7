/*
 * Exposes 22 boolean switches for the promotions feature through getters only, so callers can read
 * them but not change them; how each value is obtained is left to the implementation.
 */
package app.promotions.flags;

/** The promotions feature toggles (implemented by PromotionFeatureFlagsImpl). */
public interface FeatureFlags {

    boolean getPromotionsSortingOnServer();

    boolean getRedesignInstrumentReviewGift();

    boolean getSellGiftButtonInAsset();

    boolean getGiftsInPortfolioAllBa();

    boolean getBannerGiftsInPortfolio();

    boolean getGiftsInPortfolioEndIndicator();

    boolean getPromotionsProgressDeepLink();

    boolean getMaxSumControlBanner();

    boolean getInstrumentReviewGift();

    /**
     * This and the other two is-named switches appear in Kotlin as properties that keep their is
     * prefix.
     */
    boolean isPromotionsEnabled();

    boolean getRedesignProgress();

    boolean getGiftsInPortfolio();

    boolean getBannerGiftsInOnboard();

    boolean getGiftCache();

    boolean getMultiInstrumentReviewGift();

    boolean getFeedbackConnection();

    boolean getPromotionsConnectionDeepLink();

    boolean getGiftsInInstrumentReviewEndIndicator();

    boolean isPromotionOnStartEnabled();

    boolean getGiftsInProfile();

    boolean getMultiDisclaimer();

    boolean isGiftPriceEnabled();
}
