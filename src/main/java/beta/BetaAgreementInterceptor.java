/*
 * Navigation reducer that wraps a forwarding reducer and steps in only while the last screen of
 * the current stack's chain is the beta agreement screen. On that screen, AcceptAgreementAction is
 * turned into Back, so accepting pops the agreement without firing the dismissal callback. Back
 * and RejectAgreementAction fire the callback and are then forwarded unchanged. Every other
 * action, and every action when another screen is on top, goes straight to the delegate.
 */
package beta;

import inv.convey.action.Back;
import inv.convey.state.RootNavState;
import inv.feature.beta.impl.presentation.AcceptAgreementAction;
import inv.feature.beta.impl.presentation.RejectAgreementAction;
import inv.feature.beta.impl.presentation.navigation.BetaAgreementScreen;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.navigation4.ForwardingReducer;
import app.navigation4.NavReducer;
import app.navigation4.Reducer;
import app.navstate.NavAction;

public final class BetaAgreementInterceptor implements NavReducer {

    public final Reducer<RootNavState> delegate;
    public final Function0<Unit> onAgreementDismissed;

    public BetaAgreementInterceptor(ForwardingReducer forwardingReducer, Function0<Unit> onAgreementDismissed) {
        this.delegate = forwardingReducer;
        this.onAgreementDismissed = onAgreementDismissed;
    }

    @Override
    public Object reduce(Object state, NavAction action) {
        RootNavState rootNavState = (RootNavState) state;
        RootNavState result;
        // lastOrNull yields null for an empty chain, and null is not an instance of
        // BetaAgreementScreen. An empty stack therefore takes the plain forwarding path.
        boolean isAgreementScreen = CollectionsKt.lastOrNull(rootNavState.getCurrentStack().chain) instanceof BetaAgreementScreen;
        Reducer<RootNavState> delegate = this.delegate;
        if (isAgreementScreen) {
            if (action instanceof AcceptAgreementAction) {
                // Accepting the agreement simply leaves the screen
                result = delegate.reduce(rootNavState, Back.INSTANCE);
            } else if (action instanceof Back || action instanceof RejectAgreementAction) {
                // The callback runs before the delegate reduces the action. It fires whatever
                // state the delegate then produces.
                onAgreementDismissed.invoke();
                result = delegate.reduce(rootNavState, action);
            } else {
                result = delegate.reduce(rootNavState, action);
            }
        } else {
            result = delegate.reduce(rootNavState, action);
        }
        return result;
    }
}
