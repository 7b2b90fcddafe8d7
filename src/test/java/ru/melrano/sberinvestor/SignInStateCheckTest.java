package ru.melrano.sberinvestor;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import backend.BackendServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The sign-in's state check: a redirect whose state is not the one that the app's request carried
 * (another request's answer) is refused before any token call, with the login error.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = LauncherStartTest.StorageShadow.class)
public class SignInStateCheckTest {

    private BackendServer server;

    @After
    public void stopServer() {
        // The server is null when startServer threw before assigning it.
        if (server != null) {
            server.stop();
        }
        // Clears both Environment properties so they do not carry into the next test in this JVM.
        System.clearProperty(inv.core.model.Environment.HOST_PROPERTY);
        System.clearProperty(inv.core.model.Environment.SCHEME_PROPERTY);
    }

    @Test
    public void aRedirectForAnotherRequestIsRefused() throws Exception {
        server = BackendLoginTest.startServer();
        ActivityController<NavHostActivity> controller = BackendLoginTest.startApp();
        NavHostActivity activity = controller.get();
        Uri redirect = BackendLoginTest.playSignIn(BackendLoginTest.tapLogin(activity).toString());
        String code = redirect.getQueryParameter("code");
        BackendLoginTest.deliverRedirect(controller,
                Uri.parse("brokerapp://auth?code=" + code + "&state=" + redirect.getQueryParameter("state") + "x"));

        assertTrue("the login error shows", BackendLoginTest.waitFor(activity,
                screens -> screens.contains("DesignRichAlertDialogFragment"), 20_000));
        System.out.println("Screens shown: " + BackendLoginTest.screens(activity));
        System.out.println("Texts: " + BackendLoginTest.texts(activity));
        assertTrue(BackendLoginTest.screens(activity).contains("LoginFragment"));
        // Any request path containing "/token" would mean the redirect got past the check.
        assertTrue("no token call", server.log().stream().noneMatch(line -> line.contains("/token")));
        // An unused code shows that the refusal came before any exchange of it.
        assertTrue("the code is still unused", server.state.object("signIn").getJSONObject("codes").has(code));
    }
}
