/*
 * Builds the list adapter for a research review's details screen by registering one delegate per
 * row type, each joining an inflater around a view holder factory with a matcher. The constructor
 * keeps none of its arguments in fields. Each argument is captured only by the factory of the row
 * that needs it.
 */
package inv.feature.infoservice.research.impl.view.adapter;

import io.noties.markwon.Markwon;

import inv.coreui.adapter.BaseAdapter;
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState;
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.recycler.FunctionalAdapterDelegate;

import research.review.ui.SpaceItemViewHolder;

public final class ResearchReviewDetailsAdapter extends BaseAdapter<ResearchReviewDetailsViewState> {

    /**
     * The formatter goes to the description row, onSelect to the instruments row, showStats and
     * onStatsClick to the disclaimer, and onRetry with onLinkClick to other reviews.
     */
    public ResearchReviewDetailsAdapter(boolean showStats, Markwon formatter, Function1 onSelect, Function0<Unit> onStatsClick, Function1<? super ResearchDailyViewState, Unit> onLinkClick, Function0<Unit> onRetry) {
        super();
        // One delegate per item type of the details list
        register(new SpaceInflater(SpaceItemViewHolder::new), SpaceMatcher.INSTANCE);
        register(new TextBlockInflater((Function1) new DescriptionViewHolderFactory(formatter)), TextBlockMatcher.INSTANCE);
        register(new TextHeaderInflater((Function1) TitleSubtitleViewHolderFactory.INSTANCE), TextHeaderMatcher.INSTANCE);
        register(new ForecastInflater((Function1) ForecastViewHolderFactory.INSTANCE), ForecastMatcher.INSTANCE);
        register(new StockIndicatorsInflater((Function1) new StockIndicatorsViewHolderFactory()), StockIndicatorsMatcher.INSTANCE);
        register(new InstrumentListInflater((Function1) new InstrumentsViewHolderFactory(onSelect)), MapStateMatcher.INSTANCE);
        register(new AuthorsTitleInflater((Function1) AuthorsViewHolderFactory.INSTANCE), AuthorsMatcher.INSTANCE);
        register(new DisclaimerInflater((Function1) new DisclaimerViewHolderFactory(showStats, onStatsClick)), EmptyMatcher.INSTANCE);
        register(new OtherReviewsInflater((Function1) new OtherReviewsViewHolderFactory(onRetry, onLinkClick)), OtherReviewsMatcher.INSTANCE);
    }

    /**
     * Same helper as in the comment adapter: raw Function1 parameters let every row type share it,
     * with the generic warnings suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register(Function1 holderFactory, Function1 matcher) {
        addDelegate(new FunctionalAdapterDelegate(holderFactory, matcher));
    }
}
