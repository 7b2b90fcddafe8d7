/*
 * Suspending contract for loading and saving a PortfolioGiftPreference on top of ValueStore. From
 * Java, each method takes a Continuation, returns Object, and delivers its result through that
 * continuation.
 */
package app.portfolio.composite;

import inv.feature.portfolio.main.composite.impl.domain.model.giftSection.PortfolioGiftPreference;

import auth.storage.ValueStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GiftPreferenceRepository extends ValueStore {
    Object loadGiftPreference(Continuation<? super PortfolioGiftPreference> continuation);

    Object saveGiftPreference(PortfolioGiftPreference portfolioGiftPreference, Continuation<? super Unit> continuation);
}
