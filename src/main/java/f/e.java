/*
 * Bundles thirteen numbered Runnable bodies plus a default into one class: the constructor stores
 * a payload and a case number, and run casts the payload to the type that case expects, so a
 * mismatched pair fails with ClassCastException. The cases cover syncing a language tag into the
 * platform locale service, recreating an activity, arming a WorkManager command handler with a
 * time limit, starting a constraint-tracked delegate worker, refreshing audio-mode state,
 * registering a telephony listener, quitting a HandlerThread, Firebase notification delegation
 * setup, and view or service callbacks.
 */
package f;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.LocaleList;

import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.callback2.PeriodicTaskScheduler;
import app.callback2.ServiceStateListener;
import app.callback2.ServiceStateProbe;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import f5.b0_2;

import headline.TitleHolder;

import inv.feature.dcm.initial.info.impl.presentation.view.CompanyMultiLineTextFieldWithPreview;
import inv.player.presentation.service.MediaPlayerService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import n5.l_2;

import app.process.a0_2;

import ru.pellalor.platform.clickstream.db.DataBaseGatewayImpl;
import ru.melrano.investor.R;

import telemetry.AudioModeObserver;
import telemetry.AudioModeScheduler;
import app.telemetry.AudioStateListener;

// Runs one of several deferred tasks; the task is selected by the id in field a.
public final class e implements Runnable {
    /**
     * Case number that run switches on; 0 to 12 select their own branches, and every other value
     * selects the database wipe.
     */
    public final int a;
    /**
     * Payload whose required type depends on a; for example, case 0 needs a Context and case 1
     * needs an Activity.
     */
    public final Object b;

    public e(Object payload, int taskId) {
        this.a = taskId;
        this.b = payload;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                Context context = (Context) this.b;
                // Below API 33 the locale work is skipped and only the flag at the end of this
                // case is set.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED; this block enables the component at
                    // its end, so later runs find it enabled and go straight to the flag.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        f3.i_2 locales;
                        // When f3.a_2.b() is true, the locales come from the locale service of the
                        // first live delegate in f_2.g_4; otherwise they come from the static
                        // f_2.c, with f3.i_2.b used when that is null.
                        if (f3.a_2.b()) {
                            r.b_2<WeakReference<f_2>> refs = f_2.g_4;
                            r.c_2 iterator = refs.new a_2();
                            Object obj = null;
                            // Weak references whose delegate was collected are skipped, as are
                            // delegates whose g() gives null; if none qualifies, obj stays null
                            // and f3.i_2.b is used.
                            while (iterator.hasNext()) {
                                f_2 delegate = (f_2) ((WeakReference) iterator.next()).get();
                                if (delegate == null) continue;
                                Context context2 = delegate.g();
                                if (context2 != null) {
                                    obj = context2.getSystemService("locale");
                                    break;
                                }
                            }
                            if (obj != null) {
                                LocaleList list = f_2.b_2.a(obj);
                                locales = new f3.i_2(new f3.k_2(list));
                            } else {
                                locales = f3.i_2.b;
                            }
                        } else {
                            locales = f_2.c;
                            if (locales == null) {
                                locales = f3.i_2.b;
                            }
                        }
                        // Only when locales.a is empty is a tag read from r_2.b and handed to the
                        // platform service; a non-empty list leaves the service untouched.
                        if (locales.a.isEmpty()) {
                            String languageTag = r_2.b(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                f_2.b_2.b(systemService, f_2.a_2.a(languageTag));
                            }
                        }
                        // New state 1 is ENABLED and flag 1 is DONT_KILL_APP, so the running
                        // process survives the change.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // This flag is set on every path through case 0, including old API levels and an
                // already enabled component.
                f_2.f_4 = true;
                break;
            }
            case 1: {
                // Recreates the activity, through the reflective path where available, else via Activity#recreate.
                Activity activity = (Activity) this.b;
                if (activity.isFinishing()) break;
                int sdkInt = Build.VERSION.SDK_INT;
                boolean recreated = false;
                if (sdkInt >= 28) {
                    activity.recreate();
                    recreated = true;
                } else {
                    // On API 26 and 27 the reflective path needs the method w2.e.f; when it is
                    // null there, or when w2.e.e_3 and w2.e.d are both null on any version below
                    // 28, the block is skipped and the fallback recreate below runs.
                    boolean isOreo = sdkInt == 26 || sdkInt == 27;
                    Method method = w2.e.f;
                    if (!(isOreo && method == null) && (w2.e.e_3 != null || w2.e.d != null)) {
                        try {
                            Object object = w2.e.c.get(activity);
                            if (object != null) {
                                Object object2 = w2.e.b.get(activity);
                                if (object2 != null) {
                                    Application application = activity.getApplication();
                                    w2.e.a_2 callbacks = new w2.e.a_2(activity);
                                    // The callbacks are registered before the recreate and w2.b_2
                                    // is posted ahead of it; w2.c_2 is posted in finally, so it is
                                    // queued even when the call throws.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = w2.e.g;
                                    handler.post(new w2.b_2(callbacks, object));
                                    try {
                                        if (isOreo) {
                                            // On API 26 and 27 the reflected method runs on
                                            // object2 with object first and the other eight
                                            // arguments fixed; below 26 a plain recreate happens
                                            // inside the same callback setup.
                                            method.invoke(object2, new Object[]{object, null, null, 0, false, null, null, false, false});
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        handler.post(new w2.c_2(application, callbacks));
                                    }
                                    recreated = true;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // recreated is still false here when the reflective path was skipped, a field read
                // gave null, or anything in it threw; for example, on API 25 with w2.e.c giving
                // null, the activity is recreated here.
                if (!recreated) {
                    activity.recreate();
                }
                break;
            }
            case 2: {
                a1.w_2.j(this.b);
                throw null;
            }
            case 3: {
                androidx.work.impl.background.systemalarm.c_2 commandHandler = (androidx.work.impl.background.systemalarm.c_2) this.b;
                e5.h_2 logger;
                // g moves from 0 to 1 before any work is done, and while g is nonzero a run only
                // reaches the logging branch at the end.
                if (commandHandler.g == 0) {
                    commandHandler.g = 1;
                    logger = e5.h_2.a();
                    Objects.toString(commandHandler.c);
                    logger.getClass();
                    // When g on commandHandler.d.d returns true for l, a time limit is armed under
                    // the timer's lock; otherwise commandHandler.d() is called instead.
                    if (commandHandler.d.d.g(commandHandler.l, null)) {
                        a0_2 timer = commandHandler.d.c;
                        l_2 workId = commandHandler.c;
                        Object lock = timer.d;
                        synchronized (lock) {
                            logger = e5.h_2.a();
                            Objects.toString(workId);
                            logger.getClass();
                            // timer.a(workId) runs before the new entries are stored; the limit
                            // runnable then goes into b and the handler into c, both keyed by
                            // workId.
                            timer.a(workId);
                            a0_2.b_2 timeLimit = new a0_2.b_2(timer, workId);
                            timer.b.put(workId, timeLimit);
                            timer.c.put(workId, commandHandler);
                            ((Handler) timer.a.a).postDelayed(timeLimit, 600000L);
                            // After the limit runnable is posted with a 600000 ms (ten minute)
                            // delay, this break leaves the switch, releases the lock and skips
                            // commandHandler.d().
                            break;
                        }
                    }
                    commandHandler.d();
                    break;
                }
                logger = e5.h_2.a();
                Objects.toString(commandHandler.c);
                logger.getClass();
                break;
            }
            case 4: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.b;
                // If the result future already holds an AbstractFuture.b_2 value, the run ends
                // without touching it.
                if (constraintTrackingWorker.d.a instanceof AbstractFuture.b_2) break;
                // The delegate's class name comes from the input data under this key; a missing,
                // non-String or empty value settles the future with a_3.
                Object object = constraintTrackingWorker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String string = (object instanceof String) ? (String) object : null;
                e5.h_2 logger = e5.h_2.a();
                if (string == null || string.length() == 0) {
                    logger.getClass();
                    constraintTrackingWorker.d.h(new androidx.work.d_2.a_2.a_3());
                    break;
                }
                // The worker factory builds the delegate by name, passing this worker's field a; a
                // null result also settles the future with a_3.
                constraintTrackingWorker.e = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), string, constraintTrackingWorker.a);
                if (constraintTrackingWorker.e == null) {
                    logger.getClass();
                    constraintTrackingWorker.d.h(new androidx.work.d_2.a_2.a_3());
                    break;
                }
                b0_2 workManager = b0_2.d(constraintTrackingWorker.getApplicationContext());
                n5.t_2 workSpec = workManager.c.f().j(constraintTrackingWorker.getId().toString());
                if (workSpec == null) {
                    androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = constraintTrackingWorker.d;
                    future.h(new androidx.work.d_2.a_2.a_3());
                    break;
                }
                j5.d_2 constraintsTracker = new j5.d_2(workManager.j, constraintTrackingWorker);
                constraintsTracker.d(CollectionsKt.listOf(workSpec));
                // With the single spec loaded into the tracker, a false result from c(id) settles
                // with b_2 rather than a_3, and the delegate is never started.
                if (!constraintsTracker.c(constraintTrackingWorker.getId().toString())) {
                    logger.getClass();
                    constraintTrackingWorker.d.h(new androidx.work.d_2.a_2.b_2());
                    break;
                }
                logger.getClass();
                try {
                    // The delegate is started, and r2.t_2 is attached to its future on the
                    // background executor, holding this worker and that future.
                    tc.b_2<androidx.work.d_2.a_2> delegateFuture = constraintTrackingWorker.e.startWork();
                    delegateFuture.E(new r2.t_2(1, constraintTrackingWorker, delegateFuture), constraintTrackingWorker.getBackgroundExecutor());
                } catch (Throwable throwable) {
                    // If startWork throws, the flag c, read under lock b, picks b_2 when true and
                    // a_3 otherwise.
                    synchronized (constraintTrackingWorker.b) {
                        if (constraintTrackingWorker.c) {
                            constraintTrackingWorker.d.h(new androidx.work.d_2.a_2.b_2());
                        } else {
                            constraintTrackingWorker.d.h(new androidx.work.d_2.a_2.a_3());
                        }
                    }
                }
                break;
            }
            case 5: {
                AudioModeObserver audioModeObserver = (AudioStateListener) this.b;
                synchronized (audioModeObserver) {
                    audioModeObserver.updateState(audioModeObserver.audioManager.getMode(), true);
                    break;
                }
            }
            case 6: {
                AudioModeScheduler audioModeScheduler = (AudioModeScheduler) this.b;
                synchronized (audioModeScheduler) {
                    boolean bl = audioModeScheduler.updateState(audioModeScheduler.audioManager.getMode(), true);
                    // A false result ends the run; on true the scheduler is stopped, the
                    // first-update hook runs if pending, and then onStateUpdated is called.
                    if (!bl) break;
                    ((PeriodicTaskScheduler) audioModeScheduler.scheduler).stop();
                    if (audioModeScheduler.firstUpdatePending) {
                        audioModeScheduler.onFirstUpdate(audioModeScheduler);
                        // The flag is cleared after the hook runs, so a later true update skips
                        // onFirstUpdate.
                        audioModeScheduler.firstUpdatePending = false;
                    }
                    audioModeScheduler.onStateUpdated();
                    break;
                }
            }
            case 7: {
                ServiceStateProbe serviceStateProbe = (ServiceStateProbe) this.b;
                ServiceStateListener listener = serviceStateProbe.phoneStateListener = new ServiceStateListener(serviceStateProbe);
                // 1 = PhoneStateListener.LISTEN_SERVICE_STATE
                serviceStateProbe.telephonyManager.listen(listener, 1);
                break;
            }
            // quit ends the looper without running the messages still queued, unlike quitSafely.
            case 8: {
                ((HandlerThread) this.b).quit();
                break;
            }
            case 9: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.b;
                Context context = firebaseMessaging.d;
                Context context2 = context.getApplicationContext();
                // Uses the application context when available; once the private preference
                // proxy_notification_initialized is true, the whole case is skipped.
                if ((context2 == null ? context : context2).getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) break;
                // Delegation defaults to true; the manifest metadata value replaces it only when
                // the key is present, and an unknown package keeps true.
                boolean bl = true;
                try {
                    Context applicationContext = context.getApplicationContext();
                    PackageManager packageManager = applicationContext.getPackageManager();
                    if (packageManager != null) {
                        // 128 is GET_META_DATA, which is needed for metaData to be filled at all.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                        if (applicationInfo != null) {
                            BaseBundle metaData = applicationInfo.metaData;
                            if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                bl = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    }
                }
                catch (PackageManager.NameNotFoundException ignored) {
                }
                // Below Android Q no setup runs and the completed task is discarded.
                if (!PlatformVersion.isAtLeastQ()) {
                    Tasks.forResult(null);
                    break;
                }
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                // s_2 runs synchronously on this thread with the context, the delegation flag and
                // the completion source.
                new com.google.firebase.messaging.s_2(context, bl, taskCompletionSource).run();
                taskCompletionSource.getTask();
                break;
            }
            case 10: {
                CompanyMultiLineTextFieldWithPreview.toggleExpanded((CompanyMultiLineTextFieldWithPreview) this.b);
                break;
            }
            case 11: {
                TitleHolder titleHolder = (TitleHolder) this.b;
                // getLineCount is 0 before layout, so only a title already laid out over two or
                // more lines switches to Headline3; otherwise the appearance stays as it is.
                if (titleHolder.titleView.getLineCount() > 1) {
                    titleHolder.titleView.setTextAppearance(R.style.TextAppearance_DS_Headline3);
                    break;
                }
                break;
            }
            case 12: {
                ((MediaPlayerService) this.b).scheduleProgressUpdate();
                break;
            }
            default: {
                // Any id without its own case, such as 13 or -1, wipes the gateway's data.
                DataBaseGatewayImpl.wipeAllDataOn((DataBaseGatewayImpl) this.b);
            }
        }
    }
}
