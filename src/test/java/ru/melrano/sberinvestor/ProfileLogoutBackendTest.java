package ru.melrano.sberinvestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import backend.BackendServer;
import inv.core.model.Environment;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The logout job against the stand-in server: after a new user's login (BackendLoginTest's steps),
 * the profile tab's logout cell, confirmed, unregisters the device's pushes on the server, forgets
 * the session (its renewal is refused) and shows the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = LauncherStartTest.StorageShadow.class)
public class ProfileLogoutBackendTest {

    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(Environment.HOST_PROPERTY);
        System.clearProperty(Environment.SCHEME_PROPERTY);
    }

    @Test
    public void theProfilesLogoutEndsTheSessionAndShowsTheLogin() throws Exception {
        server = BackendLoginTest.startServer();
        // The profile tab shows the logged-in profile only when the static config turns the new
        // authorization on (with it off, the tab reads the legacy session, which this login leaves unstarted).
        server.state.object("staticConfig").getJSONArray("domains").getJSONObject(0).getJSONArray("featureToggles")
                .put(new JSONObject().put("name", "newAuthorization").put("enabled", true));
        ActivityController<NavHostActivity> controller = BackendLoginTest.startApp();
        NavHostActivity activity = controller.get();
        BackendLoginTest.signIn(controller);
        BackendLoginTest.waitFor(activity, screens -> screens.contains("CreatePinFragment"), 20_000);
        BackendLoginTest.pressPin(activity, BackendLoginTest.PIN);
        BackendLoginTest.pressPin(activity, BackendLoginTest.PIN);
        BackendLoginTest.waitFor(activity, screens -> screens.contains("NewFingerprintFragment"), 20_000);
        activity.findViewById(ru.melrano.investor.R.id.only_pin_button).performClick();
        assertTrue("the portfolio shows", BackendLoginTest.waitFor(activity, screens -> screens.contains("PortfolioFragment"), 20_000));
        assertEquals(1, server.state.object(backend.PinCalls.SESSIONS).length());

        activity.binding.bottomNavigation.setSelectedItemId(ru.melrano.investor.R.id.profileGraph);
        assertTrue("the profile shows", BackendLoginTest.waitFor(activity, screens -> screens.contains("ProfileFragment"), 20_000));
        androidx.fragment.app.Fragment profile = fragment(activity.getSupportFragmentManager(), "ProfileFragment");
        // The logout row, last in the profile's list, bound by the list's adapter and tapped (the list
        // gets no height here: its collapsing header takes the screen, so no row is laid out).
        androidx.recyclerview.widget.RecyclerView list = profile.getView().findViewById(ru.melrano.investor.R.id.recycler);
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        int last = adapter.getItemCount() - 1;
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.bindViewHolder(row, last);
        row.itemView.findViewById(ru.melrano.investor.R.id.logout_cell_container).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        boolean login = BackendLoginTest.waitFor(activity, screens -> screens.contains("LoginFragment"), 20_000);
        System.out.println("Screens after the logout: " + BackendLoginTest.screens(activity));
        System.out.println("Server log: " + server.log());
        // The server was reached: the device's push registration is no longer the user's; then the
        // app, its tokens forgotten, has its session's renewal refused.
        List<String> after = server.log().subList(server.log().lastIndexOf(pushLine(server, "ACTIVE")), server.log().size());
        assertTrue("the logout unregisters the device's pushes", after.contains(pushLine(server, "NOT_ACTIVE")));
        assertTrue("a renewal after the logout is refused", after.contains("POST /CSAMAPI/uapi/v2/token-jws -> 400"));
        assertTrue("no renewal after the logout passes", !after.contains("POST /CSAMAPI/uapi/v2/token-jws -> 200"));
        assertTrue("the login screen shows", login);
    }

    /** The server's log line for the push registration of the app's device with this status. */
    private static String pushLine(BackendServer server, String status) throws Exception {
        return "push registration of " + server.state.object("pushDevices").keys().next() + ": " + status;
    }

    /** The fragment of this class name, at any depth. */
    private static androidx.fragment.app.Fragment fragment(androidx.fragment.app.FragmentManager manager, String name) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            androidx.fragment.app.Fragment found = fragment.getClass().getSimpleName().equals(name) ? fragment : fragment(fragment.getChildFragmentManager(), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
