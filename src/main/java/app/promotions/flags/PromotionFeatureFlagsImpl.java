/*
 * Answers each promotions feature question by building a FeatureFlag for one key in the Promotions
 * group and asking the shared TextResolver to accept it with true. Every getter follows the same
 * two steps and differs only in the key and the constructor arguments. Nothing is stored between
 * calls, so each call builds a new flag and asks the resolver again.
 */
package app.promotions.flags;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public class PromotionFeatureFlagsImpl implements FeatureFlags {

    /**
     * The resolver behind every getter; whatever accept returns for a flag is the getter's result
     * unchanged.
     */
    public final TextResolver featureToggles;

    public PromotionFeatureFlagsImpl(TextResolver featureToggles) {
        this.featureToggles = featureToggles;
    }

    @Override
    public boolean getPromotionsSortingOnServer() {
        // The first argument is the key the resolver is asked about. The other constructor
        // arguments vary between flags and are passed as written.
        FeatureFlag featureFlag = new FeatureFlag("promotionsSortingOnServer", false, "2.5", "Promotions", null);

        // The same true is passed for every flag in this class, so accept alone decides the
        // result.
        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getRedesignInstrumentReviewGift() {
        FeatureFlag featureFlag = new FeatureFlag("redesignInstrumentReviewGift", false, "2.0", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getSellGiftButtonInAsset() {
        FeatureFlag featureFlag = new FeatureFlag("sellGiftButtonInAsset", false, "1.26", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getGiftsInPortfolioAllBa() {
        // Separate from the giftsInPortfolio and giftsInPortfolioEndIndicator keys; each getter
        // queries only its own key.
        FeatureFlag featureFlag = new FeatureFlag("giftsInPortfolioAllBa", false, "1.30", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getBannerGiftsInPortfolio() {
        FeatureFlag featureFlag = new FeatureFlag("bannerGiftsInPortfolio", false, "2.0", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getGiftsInPortfolioEndIndicator() {
        FeatureFlag featureFlag = new FeatureFlag("giftsInPortfolioEndIndicator", false, "1.30", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getPromotionsProgressDeepLink() {
        FeatureFlag featureFlag = new FeatureFlag("promotionsProgressDeepLink", false, "2.8", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getMaxSumControlBanner() {
        FeatureFlag featureFlag = new FeatureFlag("maxSumControlBanner", false, "1.29", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getInstrumentReviewGift() {
        FeatureFlag featureFlag = new FeatureFlag("instrumentReviewGift", false, "1.27", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean isPromotionsEnabled() {
        // The getter name differs from the key: isPromotionsEnabled asks about giftsAvailable.
        // Searching for the key by the method name will not find it.
        FeatureFlag featureFlag = new FeatureFlag("giftsAvailable", false, "1.26", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getRedesignProgress() {
        FeatureFlag featureFlag = new FeatureFlag("redesignProgress", false, "1.31", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getGiftsInPortfolio() {
        // A plain key with no suffix; the AllBa and EndIndicator variants above are independent
        // flags.
        FeatureFlag featureFlag = new FeatureFlag("giftsInPortfolio", false, "1.26", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getBannerGiftsInOnboard() {
        FeatureFlag featureFlag = new FeatureFlag("bannerGiftsInOnboard", false, "2.2", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getGiftCache() {
        FeatureFlag featureFlag = new FeatureFlag("giftCache", false, "1.26", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getMultiInstrumentReviewGift() {
        // Along with instrumentReviewGift, redesignInstrumentReviewGift and
        // giftsInInstrumentReviewEndIndicator, this is one of four distinct instrument review
        // keys, each resolved on its own.
        FeatureFlag featureFlag = new FeatureFlag("multiInstrumentReviewGift", false, "2.0", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getFeedbackConnection() {
        FeatureFlag featureFlag = new FeatureFlag("feedbackConnection", false, "1.26", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getPromotionsConnectionDeepLink() {
        FeatureFlag featureFlag = new FeatureFlag("promotionsConnectionDeepLink", false, "2.8", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getGiftsInInstrumentReviewEndIndicator() {
        FeatureFlag featureFlag = new FeatureFlag("giftsInInstrumentReviewEndIndicator", false, "2.0", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean isPromotionOnStartEnabled() {
        // The name differs from the key here too: isPromotionOnStartEnabled resolves joinScreen.
        FeatureFlag featureFlag = new FeatureFlag("joinScreen", false, "1.26", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getGiftsInProfile() {
        FeatureFlag featureFlag = new FeatureFlag("giftsInProfile", false, "1.26", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean getMultiDisclaimer() {
        FeatureFlag featureFlag = new FeatureFlag("multiDisclaimer", false, "2.2", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }

    @Override
    public boolean isGiftPriceEnabled() {
        // isGiftPriceEnabled resolves the key giftPrice. Like every getter here, its result comes
        // straight from accept.
        FeatureFlag featureFlag = new FeatureFlag("giftPrice", false, "2.8", "Promotions", null);

        return featureToggles.accept(featureFlag, true);
    }
}
