/*
 * Takes a state and a navigation action and returns the resulting state.
 */
package app.navigation4;

import app.navstate.NavAction;

public interface Reducer<S> {
    S reduce(S s, NavAction navAction);
}
