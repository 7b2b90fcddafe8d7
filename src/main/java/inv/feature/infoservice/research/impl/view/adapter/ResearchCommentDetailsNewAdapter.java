/*
 * Builds the list adapter for a research comment's details screen by registering delegates, each
 * pairing a row holder factory with a state matcher. The constructor assigns the reply flag,
 * callbacks and Markdown formatter to public fields first. As a result, they are already set when
 * the factories built with this receive the adapter. Factories taken from a shared INSTANCE get
 * neither the adapter nor any callback.
 */
package inv.feature.infoservice.research.impl.view.adapter;

import io.noties.markwon.Markwon;

import instrument.view.InstrumentViewState;

import inv.coreui.adapter.BaseAdapter;
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState;
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.recycler.FunctionalAdapterDelegate;

public final class ResearchCommentDetailsNewAdapter extends BaseAdapter<ResearchCommentDetailsViewState> {
    /**
     * Not read by the adapter itself; it is kept for the factories that receive this adapter.
     */
    public final boolean canReply;
    public final Function0<Unit> onDelete;
    public final Function0<Unit> onEdit;
    public final Function1<String, Unit> onLinkClick;
    public final Function1<InstrumentViewState, Unit> onProfileClick;
    /**
     * Takes three strings when a comment is reported; which values fill them is decided where it
     * is invoked.
     */
    public final Function3<String, String, String, Unit> onReport;
    public final Function1<ResearchCommentViewState, Unit> onReplyClick;
    /**
     * Markwon renderer stored for the factories that get this adapter; no factory here receives it
     * as its own argument.
     */
    public final Markwon formatter;

    public ResearchCommentDetailsNewAdapter(boolean canReply, Function0<Unit> onEdit, Function1<InstrumentViewState, Unit> onProfileClick, Function1<String, Unit> onLinkClick, Function3<String, String, String, Unit> onReport, Function1<ResearchCommentViewState, Unit> onReplyClick, Function0<Unit> onDelete, Markwon formatter) {
        super();
        this.canReply = canReply;
        this.onEdit = onEdit;
        this.onProfileClick = onProfileClick;
        this.onLinkClick = onLinkClick;
        this.onReport = onReport;
        this.onReplyClick = onReplyClick;
        this.onDelete = onDelete;
        this.formatter = formatter;
        // One delegate per item type of the details list; each row's holder takes the callbacks of
        // its type.
        register(new TagsHolderFactory((Function1) CommentHeaderHolderFactory.INSTANCE), TagsStateMatcher.INSTANCE);
        register(new TextHolderFactory((Function1) new CommentOthersBlockHolderFactory(this)), TextStateMatcher.INSTANCE);
        register(new SelectionHolderFactory((Function1) new CommentInstrumentListHolderFactory(this)), SelectionStateMatcher.INSTANCE);
        register(new SelectionButtonHolderFactory((Function1) new CommentTagsHolderFactory(this)), SelectionButtonStateMatcher.INSTANCE);
        // The authors row takes no arguments, so it cannot use any callback or the reply flag.
        register(new AuthorsHolderFactory((Function1) CommentDisclaimerHolderFactory.INSTANCE), AuthorsStateMatcher.INSTANCE);
        register(new DisclaimerHolderFactory((Function1) new CommentSelectionHolderFactory(this)), DisclaimerStateMatcher.INSTANCE);
        register(new InstrumentListHolderFactory((Function1) new CommentTextHolderFactory(this)), InstrumentListStateMatcher.INSTANCE);
        register(new OthersBlockHolderFactory((Function1) new CommentSelectionButtonHolderFactory(this)), OthersBlockStateMatcher.INSTANCE);
    }

    /**
     * Wraps one holder factory and one matcher in a FunctionalAdapterDelegate and adds it. The raw
     * Function1 parameters let factories and matchers of different item types pass through one
     * helper. This is why unchecked and rawtype warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register(Function1 holderFactory, Function1 matcher) {
        addDelegate(new FunctionalAdapterDelegate(holderFactory, matcher));
    }
}
