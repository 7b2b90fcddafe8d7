/*
 * Exposes one shared instance of an empty BondInfo subclass through instance.
 */
package app.singletons;

import app.style.BondInfo;

public final class NoOpSingletonF extends BondInfo {

    public static final NoOpSingletonF instance = new NoOpSingletonF();
}
