package app.ui.listeners2;

import app.welvelio.state.AdapterItem;

/**
 * Has no state, so the single INSTANCE can be shared everywhere.
 */
public final class DefaultListeners implements AdapterItem {
    public static final DefaultListeners INSTANCE = new DefaultListeners();
}
