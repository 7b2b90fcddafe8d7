/*
 * Renders the header card of an operation's details: instrument name and ticker, an icon that can
 * open the instrument screen, a localized status with its colour and comment, the sum styled by
 * operation type, and optional reject-reason and comment lines. The constructor takes flags that
 * stay fixed for the holder's life. It finds ten required child views and keeps eight of them plus
 * the root in a ColorSpaces binding. bindItem then maps one OperationDetailsHeaderViewState onto
 * those views, setting visibility and text for each part.
 */
package app.history.holders;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import historybinding.ColorSpaces;

import inv.feature.history.impl.models.presentation.OperationDetailsHeaderViewState;
import inv.network.entity.portfolio.OperationHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import app.recycler.BaseViewHolder;

import app.format3.PathResolver;

import app.history3.OperationHistoryUi;
import views.ViewFinder;

public final class HeaderViewHolder extends BaseViewHolder<OperationDetailsHeaderViewState> {

    /**
     * Taken from the holder's context once the binding is built; every status label and status
     * comment is read through it.
     */
    public final Resources resources;

    public final ColorSpaces binding;

    /**
     * Passed to OperationHistoryUi.getOperationIcon, together with the logo URL, to build the icon
     * source.
     */
    public final PathResolver pathResolver;

    /**
     * When false, bindItem never touches the reject-reason view, so it keeps whatever state the
     * layout gave it.
     */
    public final boolean showOperationComment;
    /**
     * When false, bindItem never touches the comment view in the same way.
     */
    public final boolean showReasonComment;
    /**
     * The icon opens the instrument only when this flag and the item's own
     * isOpenInstrumentScreenEnabled are both true.
     */
    public final boolean clickable;
    /**
     * Called on an icon click with no argument, so it gets no data from the bound item.
     */
    public final Function0<Unit> onClick;

    public HeaderViewHolder(@NonNull View itemView, PathResolver pathResolver, boolean showOperationComment, boolean showReasonComment, boolean clickable, Function0<Unit> onClick) {
        super(itemView);
        this.pathResolver = pathResolver;
        this.showOperationComment = showOperationComment;
        this.showReasonComment = showReasonComment;
        this.clickable = clickable;
        this.onClick = onClick;
        // Bind the child views, failing on the first one that is missing.
        int id = R.id.bottom;
        if (ViewBindings.findChildViewById(itemView, R.id.bottom) != null) {
            id = R.id.error_message;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(itemView, R.id.error_message);
            if (errorMessage != null) {
                id = R.id.header_block;
                if ((LinearLayout) ViewBindings.findChildViewById(itemView, R.id.header_block) != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.icon);
                    if (icon != null) {
                        id = R.id.instrument_name;
                        TextView instrumentName = (TextView) ViewBindings.findChildViewById(itemView, R.id.instrument_name);
                        if (instrumentName != null) {
                            id = R.id.instrument_ticker;
                            TextView instrumentTicker = (TextView) ViewBindings.findChildViewById(itemView, R.id.instrument_ticker);
                            if (instrumentTicker != null) {
                                id = R.id.reason_comment;
                                TextView reasonComment = (TextView) ViewBindings.findChildViewById(itemView, R.id.reason_comment);
                                if (reasonComment != null) {
                                    id = R.id.status;
                                    TextView status = (TextView) ViewBindings.findChildViewById(itemView, R.id.status);
                                    if (status != null) {
                                        id = R.id.status_comment;
                                        TextView statusComment = (TextView) ViewBindings.findChildViewById(itemView, R.id.status_comment);
                                        if (statusComment != null) {
                                            id = R.id.sum;
                                            TextView sum = (TextView) ViewBindings.findChildViewById(itemView, R.id.sum);
                                            if (sum != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws.
                                                this.binding = new ColorSpaces((ConstraintLayout) itemView, errorMessage, icon,
                                                        instrumentName, instrumentTicker, reasonComment, status, statusComment, sum);
                                                // resources is assigned only on this success path;
                                                // every failure path throws before reaching it.
                                                this.resources = context.getResources();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindItem(OperationDetailsHeaderViewState item) {
        OperationDetailsHeaderViewState viewState = (OperationDetailsHeaderViewState) item;
        final TextView instrumentName = binding.instrumentName;
        boolean instrumentNameVisible = viewState.getInstrumentNameVisible();
        instrumentName.setVisibility(instrumentNameVisible ? View.VISIBLE : View.GONE);
        String name = viewState.getInstrumentName();
        // A null name becomes empty text, and that same string is passed to loadIcon below.
        name = (name == null ? "" : name);
        instrumentName.setText(name);

        boolean instrumentTickerVisible = viewState.getInstrumentTickerVisible();
        TextView instrumentTicker = binding.instrumentTicker;
        instrumentTicker.setVisibility(instrumentTickerVisible ? View.VISIBLE : View.GONE);
        String ticker = viewState.getInstrumentTicker();
        instrumentTicker.setText((ticker == null ? "" : ticker));

        // The order type is always UNKNOWN here, so only the operation type, logo URL and name
        // vary the icon.
        OperationHistoryItem.OrderType orderType = OperationHistoryItem.OrderType.UNKNOWN;
        OperationHistoryItem.Type type = viewState.getType();
        String logoUrl = viewState.getLogoUrl();
        ImageView icon = binding.icon;
        OperationHistoryUi.loadIcon(OperationHistoryUi.getOperationIcon(type, logoUrl, pathResolver, orderType), icon, name);

        if (clickable && viewState.isOpenInstrumentScreenEnabled()) {
            icon.setOnClickListener(v -> onClick.invoke());
        } else {
            // A non-null listener made the icon clickable on an earlier bind, and clearing the
            // listener does not undo that, so clickability is reset too for recycled holders.
            icon.setOnClickListener(null);
            icon.setClickable(false);
        }

        final TextView status = binding.status;
        status.setVisibility(viewState.getStatusVisible() ? View.VISIBLE : View.GONE);
        OperationHistoryItem.Status statusValue = viewState.getStatus();
        String statusText;
        if (statusValue != null) {
            // Several statuses share a label; for example, REJECTED and SERVICE_ERROR both show
            // the canceled text. Statuses without a case get empty text, and a null status also
            // ends as empty text.
            switch (statusValue) {
                case EXECUTED: {
                    statusText = resources.getString(R.string.history_status_executed);
                    break;
                }
                case IN_PROGRESS:
                case ACCEPTED: {
                    statusText = resources.getString(R.string.history_status_in_progress);
                    break;
                }
                case CANCELLING: {
                    statusText = resources.getString(R.string.history_status_cancelling);
                    break;
                }
                case CANCELED:
                case REJECTED:
                case SERVICE_ERROR:
                case IN_PROGRESS_CLIENT_CANCEL: {
                    statusText = resources.getString(R.string.history_status_canceled);
                    break;
                }
                case PARTIALLY_EXECUTED:
                case PARTIALLY_EXECUTED_CLIENT_CANCEL: {
                    statusText = resources.getString(R.string.history_status_partially_executed);
                    break;
                }

                default:
                    statusText = "";
            }
        } else {
            statusText = null;
        }
        status.setText(statusText != null ? statusText : "");

        // With a null status the colour is left as is, so a recycled view keeps the colour of the
        // status it last showed.
        if (statusValue != null) {
            status.setTextColor(OperationHistoryUi.getStatusColor(statusValue, context));
        }

        final TextView statusComment = binding.statusComment;
        statusComment.setVisibility(viewState.getStatusCommentVisible() ? View.VISIBLE : View.GONE);


        OperationHistoryItem.Status group = viewState.getStatus();
        String statusCommentText = "";
        if (group != null) {
            // Only the two client-cancel statuses and CANCELLING get a comment, with CANCELLING
            // getting the full one; every other status, and null, leaves it empty.
            switch (group) {
                case IN_PROGRESS_CLIENT_CANCEL:
                case PARTIALLY_EXECUTED_CLIENT_CANCEL: {
                    statusCommentText = resources.getString(R.string.history_status_comment);
                    break;
                }
                case CANCELLING: {
                    statusCommentText = resources.getString(R.string.history_status_comment_full);
                    break;
                }
                case EXECUTED:
                case CANCELED:
                case PARTIALLY_EXECUTED:
                case IN_PROGRESS:
                case ACCEPTED:
                case REJECTED:
                case SERVICE_ERROR:
                default:
            }
        }
        statusComment.setText(statusCommentText);

        // The sum shows only when the state allows it and its text is not blank, so a
        // whitespace-only sum stays GONE; the text is set either way.
        boolean showSum = viewState.getSumVisible() && !StringsKt.isBlank(viewState.getSum());
        int zeroValue = showSum ? View.VISIBLE : View.GONE;
        TextView sum = binding.sum;
        sum.setVisibility(zeroValue);
        sum.setText(viewState.getSum());

        OperationHistoryItem.Type sumType = viewState.getType();
        int sumStyle;
        // DIVIDEND_INPUT, COUPON and REDEMPTION use the brand title style; all other types use the
        // plain title style.
        switch (sumType) {
            case DIVIDEND_INPUT:
            case COUPON:
            case REDEMPTION: {
                sumStyle = R.style.TextAppearance_DS_Title1_Brand;
                break;
            }
            default:
                sumStyle = R.style.TextAppearance_DS_Title1;
        }
        sum.setTextAppearance(sumStyle);


        if (showOperationComment) {
            // Visible only for a non-null, non-blank reason, so a whitespace-only reason stays
            // GONE.
            boolean rejectionReasonVisible = viewState.getRejectReasonText() != null && !StringsKt.isBlank(viewState.getRejectReasonText());
            int rejectReasonZero = rejectionReasonVisible ? View.VISIBLE : View.GONE;
            TextView rejectReason = binding.errorMessage;
            rejectReason.setVisibility(rejectReasonZero);
            rejectReason.setText(viewState.getRejectReasonText());
        }

        if (showReasonComment) {
            String comment = viewState.getComment();
            // Same rule as the reject reason: a null or blank comment hides the view.
            boolean commentsVisible = !(comment == null || StringsKt.isBlank(comment));
            int visible = commentsVisible ? View.VISIBLE : View.GONE;
            TextView s = binding.reasonComment;
            s.setVisibility(visible);
            s.setText(comment);
        }
    }

}
