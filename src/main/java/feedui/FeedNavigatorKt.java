/*
 * Turns feed UI events into navigation on the router found among the fragment's parents. Article
 * events open an article screen tagged with a page label derived from the feed type. Comment and
 * daily forward events are dispatched to the router as actions carrying their view state and
 * newest pack. Entry filter clicks open a source or type screen with a SourceConfiguration built
 * from the clicked enum. Both methods ignore events of any other class.
 */
package feedui;

import app.feed.analytics2.FeedType;

import apollo.json.helper.AppUtils;

import feed.FeedEvent;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.feed.coreui.presentation.model.EntrySource;
import inv.feature.feed.coreui.presentation.model.EntryType;
import inv.feature.feed.main.api.navigation.FeedScreen;
import inv.feature.feed.main.api.presentation.model.SourceConfiguration;
import inv.feature.feed.main.api.presentation.model.SourceOrigin;
import inv.feature.feed.main.api.presentation.model.SourceType;
import inv.feature.feed.main.impl.navigation.ForwardComment;
import inv.feature.feed.main.impl.navigation.ForwardDaily;

import navstate.NavStateStore;

import unnamed.CommonUtils2;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class FeedNavigatorKt {
    /**
     * Each branch looks the router up again, so no router is kept between calls.
     */
    public static final void navigateFeedEvent(BaseScopeFragment $this$navigateFeedEvent, FeedType feedType, FeedEvent event) {
        if (event instanceof FeedEvent.ArticleEvent) {
            // The label names the screen the article was opened from. For example, a MainFeed with
            // isFiltered true gives "FilterFeed", and a CommentFeed gives "RubricFeed, Comment".
            String page;
            if (feedType instanceof FeedType.MainFeed) {
                boolean isFiltered = ((FeedType.MainFeed) feedType).isFiltered();
                page = isFiltered ? "FilterFeed" : "MainFeed";
            } else if (feedType instanceof FeedType.SourceFeed) {
                // Source and industry feeds join a fixed prefix with their source or name through
                // AppUtils.concat.
                page = AppUtils.concat("SourceFeed, ", ((FeedType.SourceFeed) feedType).getSource());
            } else if (feedType instanceof FeedType.CommentFeed) {
                page = "RubricFeed, Comment";
            } else if (feedType instanceof FeedType.ReviewFeed) {
                page = "RubricFeed, Review";
            } else if (feedType instanceof FeedType.IndustryFeed) {
                page = AppUtils.concat("IndustryFeed, ", ((FeedType.IndustryFeed) feedType).getName());
            } else {
                // Feed types not listed above produce an empty label rather than an exception.
                page = "";
            }

            NavStateStore router = CommonUtils2.findConveyRouterInParents($this$navigateFeedEvent);
            // The article screen receives the event's feedId together with the label computed
            // above.
            FeedScreen.Article suspendingPagerState = new FeedScreen.Article(((FeedEvent.ArticleEvent) event).feedId, page);
            CommonUtils2.navigateForward(router, suspendingPagerState);
        } else if (event instanceof FeedEvent.CommentForwardEvent) {
            NavStateStore router = CommonUtils2.findConveyRouterInParents($this$navigateFeedEvent);
            FeedEvent.CommentForwardEvent commentForwardEvent = (FeedEvent.CommentForwardEvent) event;
            ForwardComment forwardComment = new ForwardComment(commentForwardEvent.viewState, commentForwardEvent.newestPack);
            router.dispatch(forwardComment);
        } else if (event instanceof FeedEvent.DailyForwardEvent) {
            NavStateStore dailyForwardEvent = CommonUtils2.findConveyRouterInParents($this$navigateFeedEvent);
            FeedEvent.DailyForwardEvent dailyForwardEvent2 = (FeedEvent.DailyForwardEvent) event;
            // Unlike ForwardComment, ForwardDaily takes a leading argument, which is always null
            // here.
            ForwardDaily forwardDaily = new ForwardDaily(null, dailyForwardEvent2.viewState, dailyForwardEvent2.newestPack);
            dailyForwardEvent.dispatch(forwardDaily);
        }
    }

    public static final void navigateEntryFilter(BaseScopeFragment $this$navigateEntryFilter, Object event) {
        if (event instanceof EntrySource) {
            // The mapping follows the ordinal, so it depends on declaration order: 0 gives the
            // INTERFAX origin, 1 gives SIR, and any later constant throws
            // NoWhenBranchMatchedException.
            int ordinal = ((EntrySource) event).ordinal();
            SourceOrigin origin;
            if (ordinal == 0) {
                origin = SourceOrigin.INTERFAX;
            } else if (ordinal == 1) {
                origin = SourceOrigin.SIR;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            NavStateStore router = CommonUtils2.findConveyRouterInParents($this$navigateEntryFilter);
            // A source screen filters by origin only: the type is ANY and the list argument is
            // empty.
            SourceType sourceType = SourceType.ANY;
            List emptyList = CollectionsKt.emptyList();
            SourceConfiguration sourceConfiguration = new SourceConfiguration(origin, sourceType, emptyList);
            FeedScreen.Source suspendingPagerState = new FeedScreen.Source(sourceConfiguration);
            CommonUtils2.navigateForward(router, suspendingPagerState);
        } else if (event instanceof EntryType) {
            // Mirrors the source branch with the roles swapped: the origin is fixed to ANY,
            // ordinal 0 or 1 selects COMMENTS or DAILY, and other ordinals throw.
            int ordinal2 = ((EntryType) event).ordinal();
            SourceOrigin origin = SourceOrigin.ANY;
            SourceType sourceType;
            if (ordinal2 == 0) {
                sourceType = SourceType.COMMENTS;
            } else if (ordinal2 == 1) {
                sourceType = SourceType.DAILY;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            NavStateStore router2 = CommonUtils2.findConveyRouterInParents($this$navigateEntryFilter);
            List emptyList = CollectionsKt.emptyList();
            SourceConfiguration sourceConfiguration2 = new SourceConfiguration(origin, sourceType, emptyList);
            // Type filters open FeedScreen.Type, while source filters open FeedScreen.Source.
            FeedScreen.Type suspendingPagerState2 = new FeedScreen.Type(sourceConfiguration2);
            CommonUtils2.navigateForward(router2, suspendingPagerState2);
        }
    }
}
