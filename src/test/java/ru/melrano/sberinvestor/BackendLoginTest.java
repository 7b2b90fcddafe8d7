package ru.melrano.sberinvestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import backend.BackendServer;
import backend.State;
import inv.core.model.Environment;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sign-in job against the stand-in server (stubs/backend): the app starts on the server, the
 * login button opens the bank's sign-in link, the sign-in (played here) hands the redirect back as
 * the deep link Android delivers, and the app exchanges the code for its tokens and moves on. Its
 * static steps are the start of the longer paths. One app start a test class: the app keeps its
 * graph in statics, which a second start in the same JVM would meet (surefire forks a JVM a class).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = LauncherStartTest.StorageShadow.class)
public class BackendLoginTest {

    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(Environment.HOST_PROPERTY);
        System.clearProperty(Environment.SCHEME_PROPERTY);
    }

    /** Starts the stand-in server on a free port and points the app's endpoints at it. */
    public static BackendServer startServer() throws Exception {
        BackendServer server = new BackendServer(State.load()).start(0);
        System.setProperty(Environment.HOST_PROPERTY, server.host());
        System.setProperty(Environment.SCHEME_PROPERTY, "http");
        return server;
    }

    /** Starts the app online (LauncherStartTest.startOnline) and launches the launcher activity. */
    public static ActivityController<NavHostActivity> startApp() {
        LauncherStartTest.startOnline();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<NavHostActivity> controller = Robolectric.buildActivity(NavHostActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Taps the login screen's login button; returns the link that the app started (the sign-in app's). */
    public static Uri tapLogin(Activity activity) {
        assertTrue("the login screen shows", waitFor(activity, screens -> screens.contains("LoginFragment"), 20_000));
        View button = activity.getWindow().getDecorView().findViewById(ru.melrano.investor.R.id.login_button);
        assertNotNull("login button", button);
        button.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login button starts the sign-in app", started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getData();
    }

    /**
     * Plays the bank's sign-in app: asks the server's authorization endpoint (the sign-in base url,
     * where the app's browser form goes too) with the link's query and returns the redirect that it
     * answers (Location).
     */
    public static Uri playSignIn(String link) throws Exception {
        Environment environment = new app.environment.EnvironmentImpl();
        URL url = new URL(environment.getEndpoints().base.baseUrl + "?" + Uri.parse(link).getEncodedQuery());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        int status = connection.getResponseCode();
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        assertEquals("the authorization endpoint redirects", 302, status);
        return Uri.parse(location);
    }

    /** Hands the redirect back as Android does: NavHostActivity is singleTask, so onNewIntent. */
    public static void deliverRedirect(ActivityController<NavHostActivity> controller, Uri redirect) {
        Intent view = new Intent(Intent.ACTION_VIEW, redirect).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller.newIntent(view);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles the main looper (the network answers on other threads) until the visible screens
     * satisfy the test or the time is up; true if they did.
     */
    public static boolean waitFor(Activity activity, Predicate<List<String>> test, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (test.test(screens(activity))) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The visible fragments, outermost first. */
    public static List<String> screens(Activity activity) {
        List<String> out = new ArrayList<>();
        collectFragments(((FragmentActivity) activity).getSupportFragmentManager(), out);
        return out;
    }

    /** The texts shown on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Keeps the calls that no area answers (still 404, as the server answers them) with their
     * headers and bodies: where a path goes on into calls that are not answered yet.
     */
    public static List<BackendServer.Call> recordUnanswered(BackendServer server) {
        List<BackendServer.Call> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (String method : new String[] {"GET", "POST", "PUT", "DELETE"}) {
            server.route(method, ".*", call -> {
                calls.add(call);
                return BackendServer.Answer.json(404, JSONObject.quote("no call " + call.method + " " + call.path));
            });
        }
        return calls;
    }

    /**
     * The whole sign-in from the login screen: taps the login button, plays the sign-in app and
     * hands its redirect to the app; returns the redirect.
     */
    public static Uri signIn(ActivityController<NavHostActivity> controller) throws Exception {
        Uri redirect = playSignIn(tapLogin(controller.get()).toString());
        deliverRedirect(controller, redirect);
        return redirect;
    }

    @Test
    public void signInExchangesTheCodeAndGoesOn() throws Exception {
        server = startServer();
        List<BackendServer.Call> unanswered = recordUnanswered(server);
        ActivityController<NavHostActivity> controller = startApp();
        NavHostActivity activity = controller.get();
        Uri link = tapLogin(activity);
        System.out.println("Sign-in link: " + link);
        assertEquals("brokerapp://auth", link.getQueryParameter("redirect_uri"));
        Uri redirect = playSignIn(link.toString());
        System.out.println("Redirect: " + redirect);
        assertEquals(link.getQueryParameter("state"), redirect.getQueryParameter("state"));

        deliverRedirect(controller, redirect);
        // The path goes on until the app leaves the login screen or asks what no area answers yet.
        waitFor(activity, screens -> !screens.contains("LoginFragment") || !unanswered.isEmpty(), 20_000);
        System.out.println("Screens shown: " + screens(activity));
        System.out.println("Texts: " + texts(activity));
        System.out.println("Server log: " + server.log());
        for (BackendServer.Call call : unanswered) {
            System.out.println("Unanswered: " + call.method + " " + call.path + " headers " + call.headers + " body " + call.body);
        }

        // The code was exchanged once, its verifier matching the link's challenge: a session holds
        // the tokens, and the app's next call comes with the session's Process-ID and access token.
        assertTrue(server.log().contains("POST /CSAFront/api/service/oidc/v2/token -> 200"));
        JSONObject signIn = server.state.object("signIn");
        assertTrue("the code is used up", !signIn.getJSONObject("codes").has(redirect.getQueryParameter("code")));
        JSONObject sessions = signIn.getJSONObject("sessions");
        assertEquals(1, sessions.length());
        JSONObject session = sessions.getJSONObject(sessions.keys().next());
        if (unanswered.isEmpty()) {
            assertTrue("the app leaves the login screen", !screens(activity).contains("LoginFragment"));
        } else {
            BackendServer.Call next = unanswered.get(0);
            assertEquals(session.getString("processId"), next.header("Process-ID"));
            assertEquals("Bearer " + session.getString("accessToken"), next.header("Authorization"));
        }
    }

    private static void collectFragments(FragmentManager manager, List<String> out) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                out.add(fragment.getClass().getSimpleName());
                collectFragments(fragment.getChildFragmentManager(), out);
            }
        }
    }

    private static void collectTexts(View view, List<String> out) {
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
