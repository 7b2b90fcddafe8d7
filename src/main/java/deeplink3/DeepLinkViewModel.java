/*
 * Holds seven feature and config sources and builds a DeeplinkRegistry that maps deeplink host
 * names to matcher objects. Each matcher receives this view model and, among the shown ones, reads
 * one of its source fields when matches is called, so the answer follows the current flag value
 * rather than one captured at construction. The finished registry is exposed as uriHandlers.
 */
package deeplink3;

import androidx.lifecycle.ViewModel;

import app.deeplink2.DeeplinkRegistry;
import navigation.NavigationTarget;
import app.featureflags.FeatureFlags;
import app.profile2.ProfileAvatarSettings;
import app.promo.PromoFlags;
import dcm.DcmFeatures;
import qualeno.CollectionSettings;

public final class DeepLinkViewModel extends ViewModel {
    public final CollectionSettings qualeNoSource;
    public final DcmFeatures collectionsSource;
    public final PromoFlags storySource;
    public final NavigationTarget marginSource;
    public final FeatureFlags bpiSource;
    public final app.promotions.flags.FeatureFlags promotionsSource;
    public final ProfileAvatarSettings agreementSource;
    public final DeeplinkRegistry uriHandlers;

    public DeepLinkViewModel(CollectionSettings qualeNoSource, DcmFeatures collectionsSource, PromoFlags storySource, NavigationTarget marginSource, FeatureFlags bpiSource, app.promotions.flags.FeatureFlags promotionsSource, ProfileAvatarSettings agreementSource) {
        // Every source field is assigned before any matcher is created below, so a matcher that is
        // handed this never sees an unset source.
        this.qualeNoSource = qualeNoSource;
        this.collectionsSource = collectionsSource;
        this.storySource = storySource;
        this.marginSource = marginSource;
        this.bpiSource = bpiSource;
        this.promotionsSource = promotionsSource;
        this.agreementSource = agreementSource;
        // Availability check for each deeplink host
        DeeplinkRegistry deeplinkRegistry = new DeeplinkRegistry();
        deeplinkRegistry.addHostRule("qualeno", new QualeNoUriHandler(this));
        deeplinkRegistry.addHostRule("dcmIbo", new InstrumentUriFilter(this));
        deeplinkRegistry.addHostRule("story", new StoryUriHandler(this));
        deeplinkRegistry.addHostRule("obbebex", new DetailUriFilter(this));
        deeplinkRegistry.addHostRule("bpi", new BpiUriHandler(this));
        deeplinkRegistry.addHostRule("promotionsConnection", new PromotionsConnectionUriHandler(this));
        deeplinkRegistry.addHostRule("promotionsProgress", new PromotionsProgressUriHandler(this));
        deeplinkRegistry.addHostRule("agreement", new AgreementUriHandler(this));
        // uriHandlers is assigned only after all eight host rules have been added.
        this.uriHandlers = deeplinkRegistry;
    }
}
