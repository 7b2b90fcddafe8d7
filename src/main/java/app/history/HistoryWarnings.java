/*
 * Two shared popup alert configurations for the history screen. One warns that not every item was
 * loaded, and the other reports that cancelling an operation failed. Each has a title and message
 * string resource, the exclamation-mark icon and its own string tag.
 */
package app.history;

import ru.melrano.investor.R;
import app.resource2.DrawableResolver;
import app.resource2.PopupAlertConfig;
import app.resource2.StringResolver;

public final class HistoryWarnings {

    public static final PopupAlertConfig loadWarning = new PopupAlertConfig(new StringResolver(R.string.history_warning_not_all_loaded_title), new StringResolver(R.string.history_warning_not_all_loaded_message), null, new DrawableResolver(R.drawable.ic_24_exclamation_mark), 0, 2, "history_load_warning");

    public static final PopupAlertConfig cancelWarning = new PopupAlertConfig(new StringResolver(R.string.history_dialog_fail_cancel_title), new StringResolver(R.string.history_dialog_fail_cancel_desc), null, new DrawableResolver(R.drawable.ic_24_exclamation_mark), 0, 2, "cancel_operation");

}
