/*
 * Collects DeeplinkRoutes delegates in a public list. The constructor creates the list first and
 * then passes this registry to CommonUtils2.registerAdapters. If a class is missing at that point,
 * the NoClassDefFoundError is turned into a ColonistException.
 */
package app.navigation.deeplink;

import app.deeplink.DeeplinkRoutes;

import com.joom.colonist.ColonistException;

import java.util.ArrayList;

import unnamed.CommonUtils2;

public final class ColonyRegistry {

    public final ArrayList<DeeplinkRoutes> delegates;

    public ColonyRegistry() {
        super();

        // The list must exist before registerDelegates runs, because registration receives this
        // registry while the constructor is still running.
        delegates = new ArrayList<DeeplinkRoutes>();
        registerDelegates();
    }

    public void addDelegate(DeeplinkRoutes delegate) {
        delegates.add(delegate);
    }

    public void registerDelegates() {
        try {
            CommonUtils2.registerAdapters(this);
        } catch (NoClassDefFoundError e) {
            // The delegate class is only present when the colonist plugin generated it
            throw new ColonistException("Failed to find colony delegate, is colonist plugin applied to application module?");
        }
    }
}
