/*
 * Wraps another reducer in one of two modes fixed by the constructor used. In mode 0 the action
 * goes to the inner root reducer unchanged, and the hook callback is told the old and new stack
 * ids whenever the selected stack changes. In mode 1 ForwardComment and ForwardDaily actions are
 * turned into a screen by the research screen factory and passed on as a single-screen Forward
 * action, while other actions pass through. The hook is stored as Object and cast according to
 * mode, so each constructor pairs a mode with its matching hook type.
 */
package app.navigation4;

import inv.convey.action.Forward;
import inv.convey.state.RootNavState;
import inv.feature.feed.main.impl.navigation.ForwardComment;
import inv.feature.feed.main.impl.navigation.ForwardDaily;
import inv.feature.infoservice.research.api.presentation.navigation.ResearchCommentScreen;
import inv.feature.infoservice.research.api.presentation.navigation.ResearchDailyScreen;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.navstate.NavAction;
import reducers.RootReducer;
import research.presentation.ResearchScreenFactory;
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo;

public final class ForwardingReducer implements Reducer {

    // 0: reports stack changes to a callback, otherwise: turns research actions into Forward actions.
    public final int mode;

    public final Reducer inner;

    /**
     * Function2 in mode 0, ResearchScreenFactory in mode 1; a mismatch would fail at the cast with
     * ClassCastException.
     */
    public final Object hook;

    public ForwardingReducer(RootReducer reducer, Function2 function2) {
        this.mode = 0;
        this.inner = reducer;
        this.hook = function2;
    }

    public ForwardingReducer(NavReducer reducer, ResearchScreenFactory screenFactory) {
        this.mode = 1;
        this.inner = reducer;
        this.hook = screenFactory;
    }

    public final RootNavState reduceState(RootNavState rootNavState, NavAction navAction) {
        int mode = this.mode;
        Object hook = this.hook;
        Reducer inner = this.inner;
        switch (mode) {
            case 0:
                {
                    RootNavState reduce = (RootNavState) inner.reduce(rootNavState, navAction);
                    int i = rootNavState.currentStackId;
                    int i2 = reduce.currentStackId;
                    // For example, moving from stack 1 to stack 2 calls the hook with (1, 2); when
                    // the id is unchanged, no call is made.
                    if (i != i2) {
                        ((Function2) hook).invoke(Integer.valueOf(i), Integer.valueOf(i2));
                    }
                    return reduce;
                }
            default:
                {
                    RootNavState newState;
                    if (navAction instanceof ForwardComment) {
                        ResearchScreenFactory screenFactory = (ResearchScreenFactory) hook;
                        ForwardComment comment = (ForwardComment) navAction;
                        ResearchCommentScreen screen = screenFactory.commentScreen(comment.getViewState(), comment.getNewestPack());
                        // The inner reducer receives only the new Forward action, never the
                        // original ForwardComment.
                        newState = (RootNavState) inner.reduce(rootNavState, new Forward(CollectionsKt.listOf(screen)));
                    } else if (navAction instanceof ForwardDaily) {
                        ResearchScreenFactory screenFactory = (ResearchScreenFactory) hook;
                        ForwardDaily daily = (ForwardDaily) navAction;
                        ResearchDailyScreen screen = screenFactory.dailyScreen(daily.getViewState(), daily.getNewestPack());
                        newState = (RootNavState) inner.reduce(rootNavState, new Forward(CollectionsKt.listOf(screen)));
                    } else {
                        newState = (RootNavState) inner.reduce(rootNavState, navAction);
                    }
                    return newState;
                }
        }
    }

    @Override
    public final Object reduce(Object o, NavAction navAction) {
        // Both cases delegate to reduceState, which does its own branching on mode.
        switch (mode) {
            case 0:
                return reduceState((RootNavState) o, navAction);
            default:
                return reduceState((RootNavState) o, navAction);
        }
    }
}
