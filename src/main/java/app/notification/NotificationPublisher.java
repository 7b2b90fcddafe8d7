/*
 * Turns a Notification model into a posted Android notification plus a group summary for its
 * channel. accept picks the id, builds the tag, resolves the tap action, fills a
 * NotificationCompat builder, creates the channel and posts both notifications. Each action goes
 * through buildPendingIntent. Copy and dismiss actions are routed through buildReceiverIntent to
 * NotificationBackgroundActionReceiver, and every other action goes to an activity. The tag used
 * to post the notification is also handed to the dismiss actions as their actionValue.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import inv.library.notification.impl.presentation.NotificationBackgroundActionReceiver;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import app.notification.model.Notification;
import app.notification.model.NotificationAction;
import listeners.ValueListener;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.NavHostActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class NotificationPublisher implements ValueListener {

    private final Context context;

    public NotificationPublisher(Context context) {
        this.context = context;
    }

    @Override public void accept(Notification notification) {
        // A notification without an id gets a random int, so each such call usually posts a new
        // notification. The tag channelId:id keys it within its channel.
        Integer idOrNull = notification.getId();
        int id = idOrNull != null ? idOrNull : Random.Default.nextInt();
        String channelId = notification.getChannelId();
        String tag = channelId + ":" + id;

        // If there is no default action but there is a deeplink, an ACTION_VIEW action on the
        // deeplink is built with the notification's extras and explicit set, so a tap opens
        // NavHostActivity. With neither, the notification gets no content intent.
        NotificationAction action = notification.getDefaultAction();
        if (action == null) {
            if (notification.getDeeplink() != null) {
                action = new NotificationAction(
                        "",
                        Intent.ACTION_VIEW,
                        notification.getDeeplink().toString(),
                        0,
                        notification.getExtras(),
                        true);
            }
        }

        PendingIntent defaultContentIntent = null;
        if (action != null) {
            Intent intent = toIntent(action);
            defaultContentIntent = buildPendingIntent(intent, action.isExplicitAction(), tag);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        String title = notification.getTitle();
        // A blank title or short message is left unset.
        if (!StringsKt.isBlank(title)) {
            builder.setContentTitle(title);
        }
        String shortMessage = notification.getShortMessage();
        if (!StringsKt.isBlank(shortMessage)) {
            builder.setContentText(shortMessage);
        }
        Integer iconId = notification.getIcon();
        int icon = iconId != null
                ? iconId
                : R.drawable.ic_24_notification;
        builder.setSmallIcon(icon);
        boolean isContinuous = notification.isContinuous();
        // A continuous notification stays after a tap and shows an indeterminate progress bar.
        builder.setAutoCancel(!isContinuous);

        builder.setColor(context.getColor(R.color.icon_color_brand));
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        // The expanded view shows the full message, while the collapsed view shows the short one.
        style.bigText(notification.getMessage());
        builder.setStyle(style);

        // Grouping by channel id ties this notification to the summary posted below.
        builder.setGroup(channelId);
        builder.setContentIntent(defaultContentIntent);

        // Each extra action gets its own PendingIntent with the same tag, so a dismiss action
        // carries this notification's tag.
        for (NotificationAction additional : notification.getAdditionalActions()) {
            CharSequence text = additional.getTitle();
            PendingIntent contentIntent = buildPendingIntent(
                    toIntent(additional),
                    additional.isExplicitAction(),
                    tag);
            builder.addAction(0, text, contentIntent);
        }
        if (isContinuous) {
            builder.setProgress(0, 0, true);
        }

        // The channel is created on every call from channelId, the name and the priority, which is
        // passed as the channel's importance.
        NotificationManager systemService =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = notification.getName();
        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, name, notification.getPriority());
        systemService.createNotificationChannel(notificationChannel);
        builder.setChannelId(channelId);

        NotificationCompat.Builder upperBuilder = new NotificationCompat.Builder(context, channelId);
        int upperIcon = iconId != null ? iconId : R.drawable.ic_24_notification;
        upperBuilder.setSmallIcon(upperIcon);

        upperBuilder.setColor(context.getColor(R.color.icon_color_brand));
        NotificationCompat.InboxStyle groupStyle = new NotificationCompat.InboxStyle();
        groupStyle.setBigContentTitle(name);
        groupStyle.setSummaryText(name);
        upperBuilder.setStyle(groupStyle);

        upperBuilder.setGroup(channelId);
        upperBuilder.setAutoCancel(!isContinuous);
        // The summary represents the whole group, uses an inbox style titled with the name and
        // shares the same tap intent.
        upperBuilder.setGroupSummary(true);
        upperBuilder.setContentIntent(defaultContentIntent);
        android.app.Notification upperNotification = upperBuilder.build();

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The child is posted under its tag and id first. The summary follows with no tag under
        // getSummaryId, so each post replaces the summary with that id.
        manager.notify(tag, id, builder.build());
        manager.notify(null, notification.getSummaryId(), upperNotification);
    }

    /**
     * Copies the action, data and extras into an explicit broadcast to the receiver, and sets
     * messageId and notificationType again, with notificationType 0 when absent. For the copy
     * action, actionValue comes from the source intent; for the dismiss action it becomes
     * actionStr, which buildPendingIntent passes as the tag.
     */
    public Intent buildReceiverIntent(Intent intent, String actionStr) {
        Intent i = new Intent(context, NotificationBackgroundActionReceiver.class);
        i.setAction(intent.getAction());
        i.setData(intent.getData());
        if (intent.getExtras() != null) {
            i.putExtras(intent.getExtras());
        }
        i.putExtra("messageId", intent.getStringExtra("messageId"));
        i.putExtra("notificationType", intent.getIntExtra("notificationType", 0));
        String actionOrNull = intent.getAction();
        if (actionOrNull != null) {
            switch (actionOrNull) {
                case "com.example.brokerapp.ACTION_COPY":
                    i.putExtra("actionValue", intent.getStringExtra("actionValue"));
                    break;
                case "com.example.brokerapp.ACTION_DISMISS":
                    i.putExtra("actionValue", actionStr);
                    break;
            }
        }
        return i;
    }

    /**
     * Copy and dismiss actions become broadcasts with random request codes in 300–399 and 200–299.
     * Every other action becomes an activity intent with a code in 100–199, so codes of the three
     * kinds never coincide. All are immutable and update an existing matching PendingIntent.
     */
    public PendingIntent buildPendingIntent(Intent intent, boolean explicit, String tag) {
        String actionOrNull = intent.getAction();
        if (actionOrNull != null) {
            switch (actionOrNull) {
                case "com.example.brokerapp.ACTION_COPY": {
                    int requestCode = RandomKt.nextInt(Random.Default, new IntRange(300, 399));
                    return PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            buildReceiverIntent(intent, tag),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                case "com.example.brokerapp.ACTION_DISMISS": {
                    int requestCode = RandomKt.nextInt(Random.Default, new IntRange(200, 299));
                    return PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            buildReceiverIntent(intent, tag),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            }
        }
        int requestCode = RandomKt.nextInt(Random.Default, new IntRange(100, 199));
        Intent result;
        // When explicit is set, the intent targets NavHostActivity and marks isCoHandable.
        // Otherwise an implicit intent for the same action is built. Both keep the data, flags and
        // extras.
        if (explicit) {
            int sequenceCounter = NavHostActivity.sequenceCounter;
            result = new Intent(context, NavHostActivity.class);
            result.setAction(intent.getAction());
            result.setData(intent.getData());
            result.setFlags(intent.getFlags());
            if (intent.getExtras() != null) {
                result.putExtras(intent.getExtras());
            }
            result.putExtra("isCoHandable", true);
            result.putExtra("messageId", intent.getStringExtra("messageId"));
            result.putExtra("notificationType", intent.getIntExtra("notificationType", 0));
        } else {
            result = new Intent(intent.getAction());
            result.setData(intent.getData());
            result.setFlags(intent.getFlags());
            if (intent.getExtras() != null) {
                result.putExtras(intent.getExtras());
            }
        }
        return PendingIntent.getActivity(
                context, requestCode, result,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The action as an intent: its action, uri as data, flags and extras. */
    private static Intent toIntent(NotificationAction action) {
        Intent intent = new Intent(action.getAction());
        // An empty uri leaves the intent's data unset.
        if (!action.getUri().isEmpty()) {
            intent.setData(android.net.Uri.parse(action.getUri()));
        }
        intent.setFlags(action.getFlags());
        // The extras map is turned into pairs so that bundleOf can build the Bundle.
        intent.putExtras(androidx.core.os.BundleKt.bundleOf(
                kotlin.collections.MapsKt.toList(action.getExtras()).toArray(new kotlin.Pair[0])));
        return intent;
    }
}
