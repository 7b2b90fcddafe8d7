package inv.feature.infoservice.research.impl.view.adapter;

import ba1.e;

import inv.coreui.adapter.BaseAdapter;
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.recycler.FunctionalAdapterDelegate;

/**
 * Unlike the comment details adapter, this class stores no fields. Each delegate captures only the
 * constructor arguments it uses, so those values are fixed for the adapter's lifetime.
 */
public final class ResearchReviewDetailsAdapter extends BaseAdapter<ResearchReviewDetailsViewState> {

    /**
     * Each argument reaches exactly one delegate: formatter goes to binder 2, onSelect to binder
     * 6, showStats and onStatsClick to binder 8, and onRetry and onLinkClick to binder 9.
     */
    public ResearchReviewDetailsAdapter(boolean showStats, e formatter, Function1 onSelect, Function0<Unit> onStatsClick, Function1<? super String, Unit> onLinkClick, Function0<Unit> onRetry) {
        super(null, null, null, 7);
        // One delegate per item type of the details list
        ResearchReviewDetailsAdapter$1 researchReviewDetailsAdapter$1 = ResearchReviewDetailsAdapter$1.creator;
        ResearchReviewDetailsAdapter$special$$inlined$register$default$1 researchReviewDetailsAdapter$special$$inlined$register$default$1 = ResearchReviewDetailsAdapter$special$$inlined$register$default$1.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$2(researchReviewDetailsAdapter$1), researchReviewDetailsAdapter$special$$inlined$register$default$1));
        ResearchReviewDetailsAdapter$2 researchReviewDetailsAdapter$2 = new ResearchReviewDetailsAdapter$2(formatter);
        ResearchReviewDetailsAdapter$special$$inlined$register$default$3 researchReviewDetailsAdapter$special$$inlined$register$default$3 = ResearchReviewDetailsAdapter$special$$inlined$register$default$3.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$4(researchReviewDetailsAdapter$2), researchReviewDetailsAdapter$special$$inlined$register$default$3));
        // Binders 1, 3, 4 and 7 are shared singletons and take no constructor arguments, so they
        // cannot trigger any of the callbacks.
        ResearchReviewDetailsAdapter$3 researchReviewDetailsAdapter$3 = ResearchReviewDetailsAdapter$3.instance;
        ResearchReviewDetailsAdapter$special$$inlined$register$default$5 researchReviewDetailsAdapter$special$$inlined$register$default$5 = ResearchReviewDetailsAdapter$special$$inlined$register$default$5.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$6(researchReviewDetailsAdapter$3), researchReviewDetailsAdapter$special$$inlined$register$default$5));
        ResearchReviewDetailsAdapter$4 researchReviewDetailsAdapter$4 = ResearchReviewDetailsAdapter$4.instance;
        ResearchReviewDetailsAdapter$special$$inlined$register$default$7 researchReviewDetailsAdapter$special$$inlined$register$default$7 = ResearchReviewDetailsAdapter$special$$inlined$register$default$7.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$8(researchReviewDetailsAdapter$4), researchReviewDetailsAdapter$special$$inlined$register$default$7));
        // Binder 5 is built fresh per adapter but receives no arguments.
        ResearchReviewDetailsAdapter$5 researchReviewDetailsAdapter$5 = new ResearchReviewDetailsAdapter$5();
        ResearchReviewDetailsAdapter$special$$inlined$register$default$9 researchReviewDetailsAdapter$special$$inlined$register$default$9 = ResearchReviewDetailsAdapter$special$$inlined$register$default$9.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$10(researchReviewDetailsAdapter$5), researchReviewDetailsAdapter$special$$inlined$register$default$9));
        ResearchReviewDetailsAdapter$6 researchReviewDetailsAdapter$6 = new ResearchReviewDetailsAdapter$6(onSelect);
        ResearchReviewDetailsAdapter$special$$inlined$register$default$11 researchReviewDetailsAdapter$special$$inlined$register$default$11 = ResearchReviewDetailsAdapter$special$$inlined$register$default$11.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$12(researchReviewDetailsAdapter$6), researchReviewDetailsAdapter$special$$inlined$register$default$11));
        ResearchReviewDetailsAdapter$7 researchReviewDetailsAdapter$7 = ResearchReviewDetailsAdapter$7.instance;
        ResearchReviewDetailsAdapter$special$$inlined$register$default$13 researchReviewDetailsAdapter$special$$inlined$register$default$13 = ResearchReviewDetailsAdapter$special$$inlined$register$default$13.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$14(researchReviewDetailsAdapter$7), researchReviewDetailsAdapter$special$$inlined$register$default$13));
        // showStats is read only here, at construction. Toggling the stats section therefore needs
        // a new adapter instance.
        ResearchReviewDetailsAdapter$8 researchReviewDetailsAdapter$8 = new ResearchReviewDetailsAdapter$8(showStats, onStatsClick);
        ResearchReviewDetailsAdapter$special$$inlined$register$default$15 researchReviewDetailsAdapter$special$$inlined$register$default$15 = ResearchReviewDetailsAdapter$special$$inlined$register$default$15.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$16(researchReviewDetailsAdapter$8), researchReviewDetailsAdapter$special$$inlined$register$default$15));
        // Retry and link clicks are handled by the same delegate, so both callbacks must be
        // supplied together.
        ResearchReviewDetailsAdapter$9 researchReviewDetailsAdapter$9 = new ResearchReviewDetailsAdapter$9(onRetry, onLinkClick);
        ResearchReviewDetailsAdapter$special$$inlined$register$default$17 researchReviewDetailsAdapter$special$$inlined$register$default$17 = ResearchReviewDetailsAdapter$special$$inlined$register$default$17.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchReviewDetailsAdapter$special$$inlined$register$default$18(researchReviewDetailsAdapter$9), researchReviewDetailsAdapter$special$$inlined$register$default$17));
    }
}
