package inv.feature.infoservice.research.impl.view.adapter;

import ba1.e;

import instrument.view.InstrumentViewState;

import inv.coreui.adapter.BaseAdapter;
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState;
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.recycler.FunctionalAdapterDelegate;

/**
 * Keeps the screen's callbacks, the reply flag and the formatter as fields. Delegates built with
 * this reach them through the adapter. The adapter itself calls none of them.
 */
public final class ResearchCommentDetailsNewAdapter extends BaseAdapter<ResearchCommentDetailsViewState> {
    public final boolean canReply;
    public final Function0<Unit> onDelete;
    public final Function0<Unit> onEdit;
    public final Function1<String, Unit> onLinkClick;
    public final Function1<InstrumentViewState, Unit> onProfileClick;
    public final Function3<String, String, String, Unit> onReport;
    public final Function1<ResearchCommentViewState, Unit> onReplyClick;
    public final e formatter;

    public ResearchCommentDetailsNewAdapter(boolean canReply, Function0<Unit> onEdit, Function1<InstrumentViewState, Unit> onProfileClick, Function1<String, Unit> onLinkClick, Function3<String, String, String, Unit> onReport, Function1<ResearchCommentViewState, Unit> onReplyClick, Function0<Unit> onDelete, e formatter) {
        super(null, null, null, 7);
        // All fields are assigned before any delegate is registered, so code that reads them
        // through this after these lines never sees them unset.
        this.canReply = canReply;
        this.onEdit = onEdit;
        this.onProfileClick = onProfileClick;
        this.onLinkClick = onLinkClick;
        this.onReport = onReport;
        this.onReplyClick = onReplyClick;
        this.onDelete = onDelete;
        this.formatter = formatter;
        // One delegate per item type of the details list
        ResearchCommentDetailsNewAdapter$1 researchCommentDetailsNewAdapter$1 = ResearchCommentDetailsNewAdapter$1.INSTANCE;
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$1 researchCommentDetailsNewAdapter$special$$inlined$register$default$1 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$1.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$2(researchCommentDetailsNewAdapter$1), researchCommentDetailsNewAdapter$special$$inlined$register$default$1));
        ResearchCommentDetailsNewAdapter$2 researchCommentDetailsNewAdapter$2 = new ResearchCommentDetailsNewAdapter$2(this);
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$3 researchCommentDetailsNewAdapter$special$$inlined$register$default$3 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$3.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$4(researchCommentDetailsNewAdapter$2), researchCommentDetailsNewAdapter$special$$inlined$register$default$3));
        ResearchCommentDetailsNewAdapter$3 researchCommentDetailsNewAdapter$3 = new ResearchCommentDetailsNewAdapter$3(this);
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$5 researchCommentDetailsNewAdapter$special$$inlined$register$default$5 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$5.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$6(researchCommentDetailsNewAdapter$3), researchCommentDetailsNewAdapter$special$$inlined$register$default$5));
        ResearchCommentDetailsNewAdapter$4 researchCommentDetailsNewAdapter$4 = new ResearchCommentDetailsNewAdapter$4(this);
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$7 researchCommentDetailsNewAdapter$special$$inlined$register$default$7 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$7.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$8(researchCommentDetailsNewAdapter$4), researchCommentDetailsNewAdapter$special$$inlined$register$default$7));
        ResearchCommentDetailsNewAdapter$5 researchCommentDetailsNewAdapter$5 = ResearchCommentDetailsNewAdapter$5.instance;
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$9 researchCommentDetailsNewAdapter$special$$inlined$register$default$9 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$9.instance;
        // Binder 5 takes no arguments, so it cannot use any callback or the reply flag.
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$10(researchCommentDetailsNewAdapter$5), researchCommentDetailsNewAdapter$special$$inlined$register$default$9));
        ResearchCommentDetailsNewAdapter$6 researchCommentDetailsNewAdapter$6 = new ResearchCommentDetailsNewAdapter$6(this);
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$11 researchCommentDetailsNewAdapter$special$$inlined$register$default$11 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$11.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$12(researchCommentDetailsNewAdapter$6), researchCommentDetailsNewAdapter$special$$inlined$register$default$11));
        ResearchCommentDetailsNewAdapter$7 researchCommentDetailsNewAdapter$7 = new ResearchCommentDetailsNewAdapter$7(this);
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$13 researchCommentDetailsNewAdapter$special$$inlined$register$default$13 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$13.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$14(researchCommentDetailsNewAdapter$7), researchCommentDetailsNewAdapter$special$$inlined$register$default$13));
        ResearchCommentDetailsNewAdapter$8 researchCommentDetailsNewAdapter$8 = new ResearchCommentDetailsNewAdapter$8(this);
        ResearchCommentDetailsNewAdapter$special$$inlined$register$default$15 researchCommentDetailsNewAdapter$special$$inlined$register$default$15 = ResearchCommentDetailsNewAdapter$special$$inlined$register$default$15.instance;
        addDelegate(new FunctionalAdapterDelegate<>(new ResearchCommentDetailsNewAdapter$special$$inlined$register$default$16(researchCommentDetailsNewAdapter$8), researchCommentDetailsNewAdapter$special$$inlined$register$default$15));
    }
}
