/*
 * Builds the three update notifications from resources read through the stored Context. All three
 * share the update title, the update channel id and name, the downloading icon, and the same fixed
 * positional arguments. They differ only in message text, one boolean argument, and whether an
 * install action is attached. Strings are read on every call, so each notification reflects the
 * resources current at that moment.
 */
package appupdate2;

import android.content.Context;

import app.notification.model.Notification;
import app.notification.model.NotificationAction;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import ru.melrano.investor.R;

public final class UpdateNotificationFactoryImpl implements UpdateNotificationFactory {

    public final Context context;

    public UpdateNotificationFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public Notification createDownloadingNotification() {
        String title = context.getString(R.string.notification_update_title);
        // The message and the default message are both read from the same resource, so they hold
        // identical text.
        String message = context.getString(R.string.notification_download_error_message);
        String defaultMessage = context.getString(R.string.notification_download_error_message);
        String channel = context.getString(R.string.notification_update_channel_id);
        String channelName = context.getString(R.string.notification_update_channel_name);
        Integer smallIconRes = R.drawable.ic_24_downloading;

        // The arguments are positional. The literals 2, 0 and 1 and the null slots are repeated in
        // all three builders, so any change to Notification's parameter order must be made in each
        // of them.
        return new Notification(
                message,
                title,
                defaultMessage,
                channel,
                2,
                channelName,
                null,
                0,
                smallIconRes,
                false,
                1,
                null,
                CollectionsKt.emptyList(),
                MapsKt.emptyMap()
        );
    }

    @Override
    public Notification createAvailableNotification() {
        String title = context.getString(R.string.notification_update_title);
        String message = context.getString(R.string.notification_update_message);
        String defaultMessage = context.getString(R.string.notification_update_message);
        String channel = context.getString(R.string.notification_update_channel_id);
        String channelName = context.getString(R.string.notification_update_channel_name);
        Integer smallIconRes = R.drawable.ic_24_downloading;

        // This differs from the downloading notification only in the message resource and in the
        // boolean argument, which is true here and false in the other two builders.
        return new Notification(
                message,
                title,
                defaultMessage,
                channel,
                2,
                channelName,
                null,
                0,
                smallIconRes,
                true,
                1,
                null,
                CollectionsKt.emptyList(),
                MapsKt.emptyMap()
        );
    }

    @Override
    public Notification createInstallNotification(String deepLink) {
        // ctx is read once from the field and used for every resource lookup and for nothing else.
        Context ctx = context;

        String actionTitle = ctx.getString(R.string.notification_install_action_title);
        // This is the platform's install-package intent action, with the deep link passed as its
        // data.
        String actionType = "android.intent.action.INSTALL_PACKAGE";
        String actionData = deepLink;
        int flags = 1;

        // The action is built first so that the same instance can be passed both on its own and
        // inside the action list.
        NotificationAction action = new NotificationAction(actionTitle, actionType, actionData, flags, MapsKt.emptyMap(), true);

        String title = ctx.getString(R.string.notification_update_title);
        String defaultMessage = ctx.getString(R.string.notification_update_downloaded_message);
        String message = ctx.getString(R.string.notification_update_downloaded_message);
        String channel = ctx.getString(R.string.notification_update_channel_id);
        String channelName = ctx.getString(R.string.notification_update_channel_name);
        Integer smallIconRes = R.drawable.ic_24_downloading;

        // listOf yields a read-only one-element list.
        List<NotificationAction> actions = CollectionsKt.listOf(action);

        // Unlike the other two builders, this one passes the action both on its own and as a
        // one-element list, and keeps only the deeplink and the extras at their defaults.
        return new Notification(
                message,
                title,
                defaultMessage,
                channel,
                2,
                channelName,
                null,
                0,
                smallIconRes,
                false,
                1,
                action,
                actions,
                MapsKt.emptyMap()
        );
    }
}
