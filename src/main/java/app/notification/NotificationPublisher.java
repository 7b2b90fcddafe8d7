package app.notification;

import android.app.Notification;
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

import app.callback2.ViewFinder;
import app.notification.model.Notification;
import app.notification.model.NotificationAction;
import listeners.ValueListener;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.NavHostActivity;

import app.person.m_2;
import app.person.o_2;
import app.person.p;
import app.person.q_2;
import app.person.r_2;
import app.person.u_2;

public final class NotificationPublisher implements ValueListener {

    private final Context context;

    public NotificationPublisher(Context context) {
        this.context = context;
    }

    @Override public void accept(Notification notification) {
        Integer idOrNull = notification.id;
        // A missing id is replaced by a random one; tag joins channelId and id, e.g. "c:42", and
        // is what a dismiss action receives as actionValue.
        int id = idOrNull != null ? idOrNull : Random.Default.nextInt();
        String channelId = notification.channelId;
        String tag = channelId + ":" + id;

        NotificationAction action = notification.defaultAction;
        // An explicit defaultAction wins; otherwise a deeplink becomes a view action, and with
        // neither the content intent stays null.
        if (action == null) {
            if (notification.deeplink != null) {
                action = new NotificationAction(
                        null,
                        Intent.ACTION_VIEW,
                        notification.deeplink.toString(),
                        0,
                        notification.extras,
                        41);
            }
        }

        PendingIntent defaultContentIntent = null;
        if (action != null) {
            Intent intent = ViewFinder.toIntent(action);
            defaultContentIntent = buildPendingIntent(intent, action.explicit, tag);
        }

        p builder = new p(context, channelId);
        String title = notification.title;
        // A blank title or short message is left unset rather than shown empty.
        if (!StringsKt.isBlank(title)) {
            builder.e = p.b(title);
        }
        String shortMessage = notification.shortMessage;
        if (!StringsKt.isBlank(shortMessage)) {
            builder.f = p.b(shortMessage);
        }
        Integer iconId = notification.icon;
        // Falls back to the default icon when none is given; the summary makes the same choice.
        int icon = iconId != null
                ? iconId
                : R.drawable.ic_24_notification;
        builder.x.icon = icon;
        boolean isContinuous = notification.continuous;
        builder.c(16, !isContinuous);

        builder.t = context.getColor(R.color.icon_color_brand);
        o_2 style = new o_2();
        style.d = p.b(notification.message);
        builder.e(style);

        builder.p = channelId;
        builder.g = defaultContentIntent;

        // Every additional action gets the same tag, so a dismiss action can tell which
        // notification it came from.
        for (NotificationAction additional : notification.additionalActions) {
            CharSequence text = additional.text;
            PendingIntent contentIntent = buildPendingIntent(
                    ViewFinder.toIntent(additional),
                    additional.explicit,
                    tag);
            builder.b.add(new m_2(0, text, contentIntent));
        }
        if (isContinuous) {
            builder.m = 0;
            builder.n = 0;
            builder.o = true;
        }

        // The channel is created before either notification is posted; notification.priority is
        // passed as the channel importance.
        NotificationManager systemService =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = notification.name;
        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, name, notification.priority);
        systemService.createNotificationChannel(notificationChannel);
        builder.v = channelId;

        // The group summary shares the channel, icon and content intent, and shows the channel
        // name as its text.
        p upperBuilder = new p(context, channelId);
        int upperIcon = iconId != null ? iconId : R.drawable.ic_24_notification;
        upperBuilder.x.icon = upperIcon;

        upperBuilder.t = context.getColor(R.color.icon_color_brand);
        r_2 groupStyle = new q_2();
        groupStyle.b = p.b(name);
        groupStyle.c = true;
        upperBuilder.e(groupStyle);

        upperBuilder.p = channelId;
        upperBuilder.c(16, !isContinuous);
        upperBuilder.q = true;
        upperBuilder.g = defaultContentIntent;
        Notification upperNotification = upperBuilder.a();

        u_2 manager = new u_2(context);
        manager.a(tag, id, builder.a());
        // The summary is posted after the child, with no tag and summaryId instead of tag and id.
        manager.a(null, notification.summaryId, upperNotification);
    }

    /**
     * Builds an explicit broadcast to the receiver, copying action, data and extras; messageId and
     * notificationType are put again, the latter defaulting to 0.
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
        // A Java switch on a null string throws NullPointerException, hence the check.
        if (actionOrNull != null) {
            switch (actionOrNull) {
                case "ru.melrano.sberinvestor.ACTION_COPY":
                    i.putExtra("actionValue", intent.getStringExtra("actionValue"));
                    break;
                // Dismiss gets the caller's tag as actionValue, while copy keeps the source
                // intent's own actionValue.
                case "ru.melrano.sberinvestor.ACTION_DISMISS":
                    i.putExtra("actionValue", actionStr);
                    break;
            }
        }
        return i;
    }

    public PendingIntent buildPendingIntent(Intent intent, boolean explicit, String tag) {
        String actionOrNull = intent.getAction();
        if (actionOrNull != null) {
            switch (actionOrNull) {
                case "ru.melrano.sberinvestor.ACTION_COPY": {
                    // Request codes come from disjoint inclusive ranges: 300-399 copy, 200-299
                    // dismiss, 100-199 activities. With FLAG_UPDATE_CURRENT, intents equal under
                    // Intent.filterEquals with the same code share one PendingIntent and the later
                    // extras win, so codes within a range can collide.
                    int requestCode = RandomKt.nextInt(Random.Default, new IntRange(300, 399));
                    return PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            buildReceiverIntent(intent, tag),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                case "ru.melrano.sberinvestor.ACTION_DISMISS": {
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
        // Explicit actions always open NavHostActivity with isCoHandable set; implicit ones keep
        // only action, data, flags and extras, so the system resolves the target.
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
}
