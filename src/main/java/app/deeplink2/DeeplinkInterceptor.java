/*
 * Reducer stage that screens deeplink forwards before the rest of the root navigation chain sees
 * them. Every non-deeplink action, and every deeplink the registry matches, goes to next
 * unchanged, so this stage never builds a new state itself.
 */
package app.deeplink2;

import android.net.Uri;

import inv.convey.state.RootNavState;
import inv.library.navigation.deeplink.DeeplinkForward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.navigation4.Reducer;
import app.navstate.NavAction;
import reducers.RootReducer;
import rootnav.RootNavReducer;

public final class DeeplinkInterceptor implements RootReducer {
    public final Reducer<RootNavState> next;
    public final DeeplinkRegistry matcher;
    public final Function1<Uri, Unit> onUnhandled;

    public DeeplinkInterceptor(Reducer<RootNavState> next, DeeplinkRegistry matcher, Function1 onUnhandled) {
        this.next = next;
        this.matcher = matcher;
        this.onUnhandled = onUnhandled;
    }

    @Override
    public final Object reduce(Object o, NavAction event) {
        // The state is cast before the event type is checked, so a value that is not a
        // RootNavState fails here even for actions that would only pass through.
        RootNavState state = (RootNavState) o;
        if (!(event instanceof DeeplinkForward)) {
            return next.reduce(state, event);
        }

        DeeplinkForward forward = (DeeplinkForward) event;
        if (matcher.matches(forward.getDeeplink())) {
            return next.reduce(state, event);
        }
        // Deeplinks the registry does not know are handed to the fallback, the state stays as it is
        onUnhandled.invoke(forward.getDeeplink());
        return state;
    }
}
