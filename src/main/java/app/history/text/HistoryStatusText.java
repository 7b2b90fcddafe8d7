/*
 * Maps an order status to a short label from resources, collapsing several statuses onto the same
 * text.
 */
package app.history.text;

import android.content.res.Resources;

import inv.network.entity.portfolio.OperationHistoryItem;

import ru.melrano.investor.R;

public final class HistoryStatusText {

    public final Resources resources;

    public HistoryStatusText(Resources resources) {
        this.resources = resources;
    }

    /**
     * A null status throws NullPointerException at the switch; statuses without a case return an
     * empty string.
     */
    public final String statusText(final OperationHistoryItem.Status status) {
        String descr;
        switch (status) {
            // ACCEPTED and IN_PROGRESS share the in-progress label.
            case ACCEPTED: {
                descr = resources.getString(R.string.history_status_in_progress);
                break;
            }
            case IN_PROGRESS: {
                descr = resources.getString(R.string.history_status_in_progress);
                break;
            }
            case CANCELLING: {
                descr = resources.getString(R.string.history_status_cancelling);
                break;
            }
            // CANCELED, REJECTED, SERVICE_ERROR and IN_PROGRESS_CLIENT_CANCEL all show the
            // canceled label, so a rejection or service error reads the same as a cancellation.
            case CANCELED: {
                descr = resources.getString(R.string.history_status_canceled);
                break;
            }
            case REJECTED: {
                descr = resources.getString(R.string.history_status_canceled);
                break;
            }
            case SERVICE_ERROR: {
                descr = resources.getString(R.string.history_status_canceled);
                break;
            }
            case IN_PROGRESS_CLIENT_CANCEL: {
                descr = resources.getString(R.string.history_status_canceled);
                break;
            }
            case EXECUTED: {
                descr = resources.getString(R.string.history_status_executed);
                break;
            }
            // Both partial statuses share one label, so a client cancel after partial execution
            // reads as partially executed, not canceled.
            case PARTIALLY_EXECUTED: {
                descr = resources.getString(R.string.history_status_partially_executed);
                break;
            }
            case PARTIALLY_EXECUTED_CLIENT_CANCEL: {
                descr = resources.getString(R.string.history_status_partially_executed);
                break;
            }
            default:
                descr = "";
        }
        return descr;
    }
}
