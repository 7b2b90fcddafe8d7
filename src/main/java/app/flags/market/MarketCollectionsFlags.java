package app.flags.market;

/**
 * Feature flags for the CMS market collections at the top and bottom.
 */
public interface MarketCollectionsFlags {
  /**
   * Top and bottom are switched independently; one being on says nothing about the other.
   */
  boolean isMarketCollectionsTopEnabled();
  boolean isMarketCollectionsBottomEnabled();
}
