package ru.melrano.sberinvestor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start job: Android starts App and the manifest's launcher activity, which shows the first
 * screen. Run alone (README) it prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = LauncherStartTest.StorageShadow.class)
public class LauncherStartTest {
    /** Robolectric's StorageManager has no volumes: the app's cache dir reads as the default one. */
    @org.robolectric.annotation.Implements(android.os.storage.StorageManager.class)
    public static class StorageShadow extends org.robolectric.shadows.ShadowStorageManager {
        @org.robolectric.annotation.Implementation
        protected java.util.UUID getUuidForPath(java.io.File path) { return android.os.storage.StorageManager.UUID_DEFAULT; }
        @org.robolectric.annotation.Implementation
        protected long getCacheQuotaBytes(java.util.UUID uuid) { return 10L * 1024 * 1024; }
    }

    /**
     * Starts the app as Android does (the startup provider starts Koin) on a network with the
     * internet capability, which the app's connectivity check asks for; the feature tests start here.
     */
    public static void startOnline() {
        java.security.Security.addProvider(new FakeAndroidKeyStore());
        // Android's runtime gives an app a default uncaught-exception handler before it starts; the
        // test JVM has none, and Crashlytics' handler, finding none to hand a background thread's
        // exception on to, ends the forked JVM (System.exit(1)): this one prints it as the JVM does.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
        });
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric runs no bound service and hands a binding a null binder, on which Firebase
        // sessions' lifecycle client fails in a background coroutine (the uncaught handler then ends
        // the run): its service (Firebase's own telemetry) answers here through a messenger that
        // takes the client's messages and does nothing with them.
        Intent sessions = new Intent(app, com.google.firebase.sessions.SessionLifecycleService.class)
                .setAction(String.valueOf(android.os.Process.myPid())).setPackage(app.getPackageName());
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sessions,
                sessions.getComponent(), new android.os.Messenger(new android.os.Handler(android.os.Looper.getMainLooper())).getBinder());
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @Test
    public void launcherReachesTheFirstScreen() throws Exception {
        java.security.Security.addProvider(new FakeAndroidKeyStore());
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // Robolectric installs no manifest providers on its own: the startup provider starts Koin.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        List<String> fragments = new ArrayList<>();
        collectFragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("App: " + app.getClass().getName());
        System.out.println("Launcher: " + launcher.getName());
        System.out.println("Screens shown: " + fragments);
        System.out.println("Texts on the first screen: " + texts);

        // A first start has no session: the login stack (106) is on top, with the login screen.
        assertTrue(fragments.contains("LoginFragment"));

        // A profile screen's token error result makes the host show the app update.
        ((NavHostActivity) activity).conveyFragment.getChildFragmentManager()
                .setFragmentResult("profile_token_error", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("show", true)));
        ShadowLooper.idleMainLooper();
        List<String> after = new ArrayList<>();
        collectFragments(((FragmentActivity) activity).getSupportFragmentManager(), after);
        System.out.println("Screens after the token error: " + after);
        assertTrue(after.contains("InAppUpdateInfoFragment"));
    }

    static void collectFragments(FragmentManager manager, List<String> out) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                out.add(fragment.getClass().getSimpleName());
                collectFragments(fragment.getChildFragmentManager(), out);
            }
        }
    }

    static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
