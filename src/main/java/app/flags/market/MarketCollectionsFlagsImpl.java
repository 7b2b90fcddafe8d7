/*
 * Answers the two market collection checks by building a flag descriptor on each call and asking
 * the text resolver to evaluate it.
 */
package app.flags.market;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class MarketCollectionsFlagsImpl implements MarketCollectionsFlags {
  public final TextResolver flags;

  public MarketCollectionsFlagsImpl(TextResolver flags) {
    this.flags = flags;
  }

  @Override
  public boolean isMarketCollectionsTopEnabled() {
    FeatureFlag feature = new FeatureFlag("si2MarketCollectionsCmsTop", false,
        "2.3", "Market", "si2MarketCollectionsCMSTop");

    // The top and bottom checks differ only in the key strings of their descriptors. Both pass the
    // same other arguments, including true to accept.
    return flags.accept(feature, true);
  }

  @Override
  public boolean isMarketCollectionsBottomEnabled() {
    FeatureFlag feature = new FeatureFlag("si2MarketCollectionsCmsBottom", false,
        "2.3", "Market", "si2MarketCollectionsCMSBottom");

    return flags.accept(feature, true);
  }
}
