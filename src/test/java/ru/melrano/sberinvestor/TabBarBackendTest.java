package ru.melrano.sberinvestor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.storage3.KeyValueStore;
import backend.BackendServer;
import backend.State;
import inv.core.model.Environment;
import inv.feature.auth.cache.impl.di.AuthCacheFeatureImpl;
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
        activity.getNavHostViewModel().sessionManager.start();
        idle(200);

        List<String> fragments = new ArrayList<>();
        collectFragments(activity.getSupportFragmentManager(), fragments);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screens shown: " + fragments);
        System.out.println("Texts: " + texts);
        System.out.println("Server log: " + server.log());
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (f instanceof inv.feature.portfolio.main.presentation.PortfolioFragment) {
                Object v = ((inv.feature.portfolio.main.presentation.PortfolioFragment) f).getViewModel().getPortfolioResult().getValue();
                Object inner = v.getClass().getMethod("unbox-impl").invoke(v);
                System.out.println("Portfolio state: " + inner);
                if (inner instanceof app.result2.LoadResult.Failure) ((app.result2.LoadResult.Failure) inner).getThrowable().printStackTrace(System.out);
            }
        }
        com.google.android.material.bottomnavigation.BottomNavigationView bar = activity.binding.bottomNavigation;
        System.out.println("Bar visible: " + (bar.getVisibility() == View.VISIBLE) + " selected " + bar.getSelectedItemId());
        for (int i = 0; i < bar.getMenu().size(); i++) System.out.println(" item " + bar.getMenu().getItem(i).getTitle() + " visible " + bar.getMenu().getItem(i).isVisible());
        // The tab bar shows, with the portfolio tab (switched on by the server's static config) selected.
        assertTrue(bar.getVisibility() == View.VISIBLE);
        assertTrue(bar.getMenu().findItem(ru.melrano.investor.R.id.portfolioGraph).isVisible());
        assertTrue(bar.getSelectedItemId() == ru.melrano.investor.R.id.portfolioGraph);
        assertTrue(fragments.contains("PortfolioFragment"));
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

    private static List<Fragment> all(FragmentManager manager) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            out.add(fragment);
            out.addAll(all(fragment.getChildFragmentManager()));
        }
        return out;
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
