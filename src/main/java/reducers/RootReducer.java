package reducers;

import app.navigation4.Reducer;

/**
 * A reducer of the root navigation state that sits at the bottom of the host's chain, under the
 * stack change hook.
 */
public interface RootReducer extends Reducer {
}
