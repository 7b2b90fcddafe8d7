/*
 * Exposes one shared instance of an empty BondInfo subclass through instance.
 */
package app.singletons;

import app.style.BondInfo;

public final class NoOpSingletonI extends BondInfo {

    public static final NoOpSingletonI instance = new NoOpSingletonI();
}
