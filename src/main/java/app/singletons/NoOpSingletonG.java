/*
 * Exposes one shared instance of an empty BondInfo subclass through instance.
 */
package app.singletons;

import app.style.BondInfo;

public final class NoOpSingletonG extends BondInfo {

    public static final NoOpSingletonG instance = new NoOpSingletonG();
}
