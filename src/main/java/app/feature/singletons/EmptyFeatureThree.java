package app.feature.singletons;

import app.style.BondInfo;

/**
 * Shared instance; this class adds no members of its own to BondInfo.
 */
public final class EmptyFeatureThree extends BondInfo {

    public static final EmptyFeatureThree instance = new EmptyFeatureThree();

}
