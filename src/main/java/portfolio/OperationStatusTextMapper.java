/*
 * Turns an operation's status into a localized label from the app's string resources. The choice
 * depends only on the enum constant's ordinal, and several statuses share one label.
 */
package portfolio;

import android.content.res.Resources;

import inv.network.entity.portfolio.OperationHistoryItem;

import ru.melrano.investor.R;

public final class OperationStatusTextMapper {
    public final Resources resources;

    public OperationStatusTextMapper(Resources resources) {
        this.resources = resources;
    }

    public final String getStatusText(OperationHistoryItem.Status status) {
        String string;
        // The mapping follows the declaration order of OperationHistoryItem.Status, so reordering
        // or inserting constants changes the labels. A null status throws NullPointerException
        // here.
        int ordinal = status.ordinal();
        Resources resources = this.resources;
        switch (ordinal) {
            case 0:
            case 2:
                string = resources.getString(R.string.corp_action_status_in_progress);
                break;
            case 1:
                string = resources.getString(R.string.corp_action_status_cancelling);
                break;
            case 4:
            case 5:
            case 6:
            case 8:
                string = resources.getString(R.string.corp_action_status_canceled);
                break;
            case 3:
                string = resources.getString(R.string.corp_action_status_executed);
                break;
            case 7:
            case 9:
                string = resources.getString(R.string.corp_action_status_partially_executed);
                break;
            // Any ordinal above 9 gets an empty label rather than an error.
            default:
                string = "";
                break;
        }
        return string;
    }
}
