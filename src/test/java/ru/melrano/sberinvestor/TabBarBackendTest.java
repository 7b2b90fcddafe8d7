package ru.melrano.sberinvestor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import app.storage3.KeyValueStore;
import backend.BackendServer;
import backend.State;
import inv.core.model.Environment;
import inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl;
import inv.library.auth.api.domain.interactor.SessionInteractor;
import inv.library.auth.impl.di.AuthLibraryImpl;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.CommonUtils2;

/**
 * After a login: the app, pointed at the stand-in server, shows the tab bar with the portfolio tab,
 * which lists the server's accounts, and its socket connects with the session's token.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = LauncherStartTest.StorageShadow.class)
public class TabBarBackendTest {

    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void afterLoginTheTabBarShowsThePortfolio() throws Exception {
        server = new BackendServer(State.load()).start(0);
        System.setProperty(Environment.HOST_PROPERTY, server.host());
        System.setProperty(Environment.SCHEME_PROPERTY, "http");
        System.setProperty(Environment.SOCKET_HOST_PROPERTY, "localhost:" + backend.SocketCalls.port());
        LauncherStartTest.startOnline();
        Application app = RuntimeEnvironment.getApplication();

        // What a login leaves: the session's token in the client storage.
        KeyValueStore storage = CommonUtils2.getOrCreateScope(GlobalContext.INSTANCE.get(), AuthCacheFeatureImpl.INSTANCE)
                .getScope().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(KeyValueStore.class), null, null);
        storage.setAccessToken(token("1001"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        NavHostActivity activity = (NavHostActivity) Robolectric.buildActivity(NavHostActivity.class, launch).setup().get();
        idle(20);
        // What a login's PIN step starts: the client's session and the app's session state.
        CommonUtils2.getOrCreateScope(GlobalContext.INSTANCE.get(), AuthLibraryImpl.INSTANCE).getScope()
                .<SessionInteractor>get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SessionInteractor.class), null, null)
                .onStart(() -> kotlin.Unit.INSTANCE);
        activity.getNavHostViewModel().sessionManager.pause();
        idle(200);

        List<String> fragments = new ArrayList<>();
        LauncherStartTest.collectFragments(activity.getSupportFragmentManager(), fragments);
        System.out.println("Screens shown: " + fragments);
        System.out.println("Server log: " + server.log());
        // The tab bar shows, with the portfolio tab (switched on by the server's static config) selected.
        com.google.android.material.bottomnavigation.BottomNavigationView bar = activity.binding.bottomNavigation;
        assertTrue(bar.getVisibility() == View.VISIBLE);
        assertTrue(bar.getMenu().findItem(ru.melrano.investor.R.id.portfolioGraph).isVisible());
        assertTrue(bar.getSelectedItemId() == ru.melrano.investor.R.id.portfolioGraph);
        assertTrue(fragments.contains("PortfolioFragment"));
        // The positions stream's socket was taken with the session's token (its subject is the client).
        assertTrue(server.log().contains("socket connected /socket.position/ namespace  for client 1001"));

        // Each agreement's card: its name and number, and its total: holdings at their prices
        // (a bond's in percent of its face value, with accrued interest), money at the rate of its
        // currency. The IIS, opened last, comes first.
        String texts = texts(activity);
        System.out.println("Texts: " + texts);
        assertTrue(texts.contains("ИИС 4100002"));
        assertTrue(texts.contains("12 473,50"));
        androidx.recyclerview.widget.RecyclerView carousel = activity.findViewById(ru.melrano.investor.R.id.recycler_carousel);
        carousel.scrollToPosition(1);
        idle(20);
        texts = texts(activity);
        System.out.println("Texts: " + texts);
        assertTrue(texts.contains("Брокерский счёт 4100001"));
        assertTrue(texts.contains("63 580,00"));
        // Its change since purchase: a gain of 100 x (301,50 - 250) on its average prices' cost.
        assertTrue(texts.contains("+5 150 ₽ (+8,81%)"));
    }

    /** The shown texts, with no-break spaces as plain ones. */
    private static String texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        LauncherStartTest.collectTexts(activity.getWindow().getDecorView(), texts);
        return String.join(" | ", texts).replace('\u00a0', ' ').replace('\u202f', ' ');
    }

    /** A JWT whose payload names the client (the signature part is not checked by the app). */
    private static String token(String subject) {
        String header = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}");
        long exp = System.currentTimeMillis() / 1000 + 3600;
        String payload = base64("{\"sub\":\"" + subject + "\",\"exp\":" + exp + "}");
        return header + "." + payload + ".sig";
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The network runs on real threads: the main looper is idled with short sleeps between. */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }
}
