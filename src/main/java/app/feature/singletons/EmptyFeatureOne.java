package app.feature.singletons;

import app.style.BondInfo;

/**
 * Shared instance; this class adds no members of its own to BondInfo.
 */
public final class EmptyFeatureOne extends BondInfo {
    public static final EmptyFeatureOne instance = new EmptyFeatureOne();
}
