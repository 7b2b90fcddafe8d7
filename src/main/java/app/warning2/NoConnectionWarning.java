/*
 * One shared popup alert config for a missing internet connection: the title and message strings,
 * null, the no-connection icon, then the values 0 and 4 and the string "connection".
 */
package app.warning2;

import app.resource2.DrawableResolver;
import app.resource2.PopupAlertConfig;
import app.resource2.StringResolver;

import ru.melrano.investor.R;

public final class NoConnectionWarning {
    public static final PopupAlertConfig STATE = new PopupAlertConfig(new StringResolver(R.string.warning_internet_not_available_title), new StringResolver(R.string.warning_internet_not_available_message), null, new DrawableResolver(R.drawable.ic_24_no_connection), 0, 4, "connection");
}
