/*
 * Reports three banner events: a click with its link, a preview shown, and a close.
 */
package banner.analytics;

public interface BannerAnalytics {
    public void trackBannerClick(String place, long id, String link);

    public void trackBannerPreviewShown(long id, String place);

    public void trackBannerClosed(long id, String place);
}
