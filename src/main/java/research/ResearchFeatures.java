/*
 * Boolean switches for research features, one query per feature.
 */
package research;

public interface ResearchFeatures {

  boolean isSirCommentsEnabled();

  boolean isDailyReviewsEnabled();

  boolean isSirEveningReviewsEnabled();

  boolean isSirDayReviewsEnabled();

}
