/*
 * Receives the broadcast a system chooser sends after the user picks a target, looks up the chosen
 * app's label and passes it to the tutorial view model. The receiver and a registration flag live
 * in static fields, and ReceiverRegistry.unregister clears both. Every onReceive ends by calling
 * that unregister in a finally block.
 */
package app.userchoice;

import apollo.json.helper.AppUtils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.Unit;

import logging.Logger2;

import tutorials.viewmodel.TutorialViewModel2;

public final class UserChoiceReceiver extends BroadcastReceiver {

    public static UserChoiceReceiver receiver;

    public final TutorialViewModel2 listener;

    public static boolean isRegistered;

    public static final class ReceiverRegistry {

        /**
         * Unregistering a receiver that is not registered throws IllegalArgumentException. That
         * exception is only logged, and the static state is reset anyway.
         */
        public static void unregister(Context context) {
            UserChoiceReceiver userChoiceReceiver = UserChoiceReceiver.receiver;
            if (userChoiceReceiver != null) {
                try {
                    context.unregisterReceiver(userChoiceReceiver);
                } catch (IllegalArgumentException e) {
                    Logger2.Broadcaster broadcaster = Logger2.root;
                    broadcaster.setTag("UserChoiceReceiver");
                    broadcaster.warn(AppUtils.concat("Не удалось отменить регистрацию ресивера, ", e.getMessage()));
                }
            }
            UserChoiceReceiver.receiver = null;
            UserChoiceReceiver.isRegistered = false;
        }
    }

    public UserChoiceReceiver(TutorialViewModel2 tutorialViewModel2) {
        this.listener = tutorialViewModel2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            try {
                // This is the extra where the chooser reports the picked component. It is null
                // when absent.
                ComponentName componentName = (ComponentName) intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");
                PackageManager packageManager = context.getPackageManager();
                Unit unit;
                if (componentName != null) {
                    // Flag 128 is GET_META_DATA. If the package is missing, NameNotFoundException
                    // skips both the callback and the warning and propagates after unregistering.
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(componentName.getPackageName(), 128));
                    this.listener.onAnswerSelected(applicationLabel.toString());
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // unit is null only when no component was reported.
                if (unit == null) {
                    Logger2.Broadcaster broadcaster = Logger2.root;
                    broadcaster.setTag("UserChoiceReceiver");
                    broadcaster.warn("Не удалось определить имя компонента, выбранного пользователем.");
                }
            } finally {
                // Runs even when the lookup throws.
                ReceiverRegistry.unregister(context);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions (e.g. NameNotFoundException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
