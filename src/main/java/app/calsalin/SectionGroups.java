package app.calsalin;

import inv.feature.feed.analytics.api.SectionType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Both lists are read-only and fixed in order.
 */
public final class SectionGroups {

  /**
   * defaultSections is a separate hand-written list, so a change here must be copied there to
   * keep them in step.
   */
  public static final List<SectionType> allSections =
          CollectionsKt.listOf(
                  new SectionType[] {
                          SectionType.LAST_REVIEW,
                          SectionType.NEWS_CAROUSEL,
                          SectionType.PORTFOLIO_PUBLICATIONS,
                          SectionType.TOP_INSTRUMENTS,
                          SectionType.SIMILAR_PUBLICATION
                  }
          );

  // allSections without TOP_INSTRUMENTS
  public static final List<SectionType> defaultSections =
          CollectionsKt.listOf(
                  new SectionType[] {
                          SectionType.LAST_REVIEW,
                          SectionType.NEWS_CAROUSEL,
                          SectionType.PORTFOLIO_PUBLICATIONS,
                          SectionType.SIMILAR_PUBLICATION
                  }
          );
}
