package ru.melrano.sberinvestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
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
 * the deep link Android delivers, and the app exchanges the code for its tokens and goes on through
 * the device's registration and its new PIN into the app. Its static steps are the start of the
 * longer paths. One app start a test class: the app keeps its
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
        System.clearProperty(Environment.SOCKET_HOST_PROPERTY);
    }

    /** Starts the stand-in server on free ports and points the app's endpoints and sockets at it. */
    public static BackendServer startServer() throws Exception {
        BackendServer server = new BackendServer(State.load()).start(0);
        System.setProperty(Environment.HOST_PROPERTY, server.host());
        System.setProperty(Environment.SCHEME_PROPERTY, "http");
        System.setProperty(Environment.SOCKET_HOST_PROPERTY, "localhost:" + backend.SocketCalls.port());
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
     * satisfy the test or the time is up (30 s at least: CI's two shared cores are slow); true if they did.
     */
    public static boolean waitFor(Activity activity, Predicate<List<String>> test, long timeoutMillis) {
        long end = System.currentTimeMillis() + Math.max(timeoutMillis, 30_000);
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
        LauncherStartTest.collectFragments(((FragmentActivity) activity).getSupportFragmentManager(), out);
        return out;
    }

    /** The texts shown on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        LauncherStartTest.collectTexts(activity.getWindow().getDecorView(), out);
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

    /**
     * A new user's path: the sign-in's code is exchanged, the device registered, the server has no
     * PIN for it, so the PIN creation shows; the PIN taken twice is kept by the server as an SRP
     * verifier and logs in; the fingerprint offer, declined, leads to the main screen's portfolio,
     * where the session's positions stream shows each agreement's total and gain as the server
     * computes them.
     */
    @Test
    public void aNewUserSignsInCreatesThePinAndEntersTheApp() throws Exception {
        server = startServer();
        ActivityController<NavHostActivity> controller = startApp();
        NavHostActivity activity = controller.get();
        Uri link = tapLogin(activity);
        assertEquals("brokerapp://auth", link.getQueryParameter("redirect_uri"));
        Uri redirect = playSignIn(link.toString());
        assertEquals(link.getQueryParameter("state"), redirect.getQueryParameter("state"));
        deliverRedirect(controller, redirect);

        waitFor(activity, screens -> screens.contains("CreatePinFragment") || screens.contains("DesignRichAlertDialogFragment"), 20_000);
        System.out.println("Screens after the sign-in: " + screens(activity));
        assertTrue("the PIN creation shows", screens(activity).contains("CreatePinFragment"));
        assertTrue("the code is used up", !server.state.object("signIn").getJSONObject("codes").has(redirect.getQueryParameter("code")));
        JSONObject devices = server.state.object("devices");
        assertEquals(1, devices.length());
        String clientId = devices.keys().next();

        pressPin(activity, PIN);
        pressPin(activity, PIN);
        waitFor(activity, screens -> screens.contains("NewFingerprintFragment") || screens.contains("DesignRichAlertDialogFragment"), 20_000);
        System.out.println("Screens after the new PIN: " + screens(activity));
        assertTrue("the fingerprint offer shows", screens(activity).contains("NewFingerprintFragment"));
        // The PIN of the registered device, kept as a verifier only, logged in.
        JSONObject pin = server.state.object(backend.PinCalls.AUTHENTICATORS).getJSONObject(clientId);
        assertEquals(backend.PinCalls.verifier(new java.math.BigInteger(pin.getString("salt"), 16), PIN),
                new java.math.BigInteger(pin.getString("verifier"), 16));
        assertEquals(1, server.state.object(backend.PinCalls.SESSIONS).length());

        activity.findViewById(ru.melrano.investor.R.id.only_pin_button).performClick();
        waitFor(activity, screens -> screens.contains("PortfolioFragment") || screens.contains("DesignRichAlertDialogFragment"), 20_000);
        System.out.println("Screens after the fingerprint offer: " + screens(activity));
        System.out.println("Server log: " + server.log());
        assertTrue("the portfolio shows", screens(activity).contains("PortfolioFragment"));
        assertEquals("the tab bar shows", android.view.View.VISIBLE, ((NavHostActivity) activity).binding.bottomNavigation.getVisibility());
        // with the portfolio tab (switched on by the server's static config) selected
        assertEquals(ru.melrano.investor.R.id.portfolioGraph, activity.binding.bottomNavigation.getSelectedItemId());
        List<String> calls = new ArrayList<>();
        for (String line : server.log()) {
            if (line.startsWith("POST ")) {
                calls.add(line.substring(line.lastIndexOf('/') + 1));
            }
        }
        assertEquals(List.of("token -> 200", "register -> 200", "getAuthenticator -> 404", "createAuthenticator -> 200",
                "createAuthenticator -> 200", "authenticate-jws -> 200", "verify -> 200"), calls.subList(0, 7));
        assertTrue(calls.contains("on-start-up-info -> 200"));

        // The session that the login started opens the portfolio's streams: the positions socket is
        // taken with the session's token (its subject is the client), and each agreement's card shows
        // its name and number, and its total: holdings at their prices (a bond's in percent of its
        // face value, with accrued interest), money at the rate of its currency. The IIS, opened
        // last, comes first.
        assertTrue("the IIS card shows", waitFor(activity, screens -> shown(activity).contains("12 473,50"), 20_000));
        System.out.println("Texts: " + shown(activity));
        assertTrue(server.log().contains("socket connected /socket.position/ namespace  for client 1001"));
        assertTrue(shown(activity).contains("ИИС 4100002"));
        // Its positions below: the bond, 10 at 98,50% of 1 000 plus 12,30 accrued, against 10 bought
        // at 96%; and its money.
        assertTrue("the positions show", waitFor(activity, screens -> shown(activity).contains("ОФЗ 26238"), 5_000));
        // Its value and its gain since purchase: 10 x (98,50% - 96%) of 1 000 plus the interest.
        assertTrue(shown(activity).contains("Облигации | +373,00 RUB (3,89%) | 9 973,00 RUB | 10 шт"));
        assertTrue(shown(activity).contains("Валюта | 2 500,50 RUB | RUB"));
        // The account's gain is the same 373 on its cost with the money.
        assertTrue(shown(activity).contains("+373 ₽ (+3,08%)"));
        androidx.recyclerview.widget.RecyclerView carousel = activity.findViewById(ru.melrano.investor.R.id.recycler_carousel);
        // Swiped to the brokerage agreement, its card and its positions show.
        carousel.smoothScrollToPosition(1);
        assertTrue("the brokerage positions show", waitFor(activity, screens -> shown(activity).contains("Сбербанк"), 10_000));
        System.out.println("Texts: " + shown(activity));
        assertTrue(shown(activity).contains("Брокерский счёт 4100001"));
        assertTrue(shown(activity).contains("63 580,00"));
        // Its change since purchase: a gain of 100 x (301,50 - 250) on its average prices' cost.
        assertTrue(shown(activity).contains("+5 150 ₽ (+8,81%)"));
        assertTrue(shown(activity).contains("Акции | +5 150,00 RUB (20,6%) | 30 150,00 RUB | 100 шт · 301,5 RUB | Сбербанк"));
        assertTrue(shown(activity).contains("Валюта | 15 000,00 RUB | RUB"));
        // Further down, the dollars of its currency market account.
        androidx.recyclerview.widget.RecyclerView positions = activity.findViewById(ru.melrano.investor.R.id.recycler);
        assertTrue("the dollars show", waitFor(activity, screens -> {
            positions.scrollBy(0, 20);
            return shown(activity).contains("18 430,00 RUB | 200 $ · 92,15 RUB | Доллар США");
        }, 5_000));

        // The login keeps the session, so that a next start asks for the PIN.
        app.storage3.KeyValueStore storage = unnamed.CommonUtils2.getOrCreateScope(org.koin.core.context.GlobalContext.INSTANCE.get(),
                inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl.INSTANCE).getScope()
                .get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(app.storage3.KeyValueStore.class), null, null);
        assertTrue("the session is kept", storage.hasSession());
        // When the session ends (its expiry stops it), the PIN screen asks: a wrong PIN is refused, the right one enters.
        activity.getNavHostViewModel().sessionManager.start();
        waitFor(activity, screens -> screens.contains("PinFragment"), 20_000);
        System.out.println("Screens after the session ended: " + screens(activity));
        assertTrue("the PIN screen shows", screens(activity).contains("PinFragment"));
        pressPin(activity, "24680");
        assertTrue("a wrong PIN is refused", waitFor(activity, screens -> screens.contains("DesignRichAlertDialogFragment"), 20_000));
        String message = ((android.widget.TextView) alert(activity.getSupportFragmentManager()).getDialog().getWindow().getDecorView()
                .findViewById(ru.melrano.investor.R.id.rich_alert_message)).getText().toString();
        System.out.println("After a wrong PIN: " + message);
        assertEquals(activity.getResources().getQuantityString(ru.melrano.investor.R.plurals.auth_main_user_blocked_many_attempts_message_new, 4, 4), message);
    }

    static final String PIN = "13579";

    /** The shown texts in one line, with no-break spaces as plain ones. */
    private static String shown(Activity activity) {
        return String.join(" | ", texts(activity)).replace('\u00a0', ' ').replace('\u202f', ' ');
    }

    /** The rich alert that shows, at any depth of the screens. */
    private static androidx.fragment.app.DialogFragment alert(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            androidx.fragment.app.DialogFragment found = fragment.getClass().getSimpleName().equals("DesignRichAlertDialogFragment")
                    ? (androidx.fragment.app.DialogFragment) fragment : alert(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses the digits on the keyboard of the PIN screen that shows. */
    public static void pressPin(Activity activity, String digits) {
        int[] keys = {ru.melrano.investor.R.id.keyboard_number_0, ru.melrano.investor.R.id.keyboard_number_1,
            ru.melrano.investor.R.id.keyboard_number_2, ru.melrano.investor.R.id.keyboard_number_3,
            ru.melrano.investor.R.id.keyboard_number_4, ru.melrano.investor.R.id.keyboard_number_5,
            ru.melrano.investor.R.id.keyboard_number_6, ru.melrano.investor.R.id.keyboard_number_7,
            ru.melrano.investor.R.id.keyboard_number_8, ru.melrano.investor.R.id.keyboard_number_9};
        for (char digit : digits.toCharArray()) {
            activity.findViewById(keys[digit - '0']).performClick();
            ShadowLooper.idleMainLooper();
        }
    }
}
