/*
 * Declares the callbacks a feed screen uses to report user and lifecycle events, such as chip
 * clicks and removals, expand and collapse, scrolls, swipes, errors, counts, and screen open and
 * close. Most callbacks take a FeedType. A few accept only FeedType.ArticleFeed or
 * FeedType.MainFeed, so the compiler limits those events to that feed kind. The interface itself
 * imposes no call order.
 */
package app.feed.analytics2;

public interface FeedAnalyticsListener {
    void reportAction(String screenId, String sectionId);

    void reportChipClick(FeedType feedType, String chipId);

    void reportChipRemoved(FeedType feedType, String chipId);

    void reportClose(FeedType feedType);

    void reportCollapse(FeedType feedType);

    void reportCount(int count, String screenId, String sectionId);

    void reportDismissed(FeedType feedType);

    void reportError(String message);

    void reportExpand(FeedType feedType);

    void reportFlag(String id, String title, String street, boolean hasEvent);

    void reportFocus(FeedType feedType);

    void reportFullEvent(FeedType feedType, String eventName, String elementId, String screenId, String sectionId, String label, String value, String street);

    void reportHover(FeedType feedType);

    /**
     * Only main-feed item taps can be reported here; passing any other FeedType will not compile.
     */
    void reportItemTap(FeedType.MainFeed param);

    void reportLongPress(FeedType feedType);

    void reportMark(FeedType feedType, String s);

    void reportNavigate(FeedType.ArticleFeed feedType, String destination);

    void reportOpen(FeedType.ArticleFeed feedType, String url);

    void reportPause();

    void reportPayload(String id, String s);

    void reportRefresh();

    void reportResume();

    void reportRetry(FeedType feedType, String retryAction);

    void reportScreenClosed();

    void reportScreenOpened();

    void reportScroll(FeedType feedType);

    void reportSearchStarted();

    /**
     * Pairs with reportSectionShown, but its boolean is hasDescription rather than hasChart, so
     * the two flags are not interchangeable.
     */
    void reportSectionHidden(FeedType.ArticleFeed feedType, boolean hasDescription, String sectionId, String source);

    void reportSectionShown(FeedType.ArticleFeed feedType, boolean hasChart, String sectionId, String source);

    void reportStart();

    void reportStop();

    void reportSubmit(FeedType.ArticleFeed feedType, String result);

    void reportSwipe(FeedType feedType);

    void reportTabSelected(FeedType feedType);

    void reportToggle(FeedType.ArticleFeed feedType, boolean enabled, String sectionId, String source);

    void reportViewed(FeedType feedType);
}
