/*
 * Answers two yes/no questions: whether all banners show, and whether the top banner shows.
 */
package app.banners;

public interface BannerVisibility {
    boolean isAllBannerVisible();
    boolean isTopBannerVisible();
}
