/*
 * Suspending setter that records the selected portfolio tab by its string id.
 */
package app.portfolio.composite;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PortfolioStateUpdater {
    Object setSelectedTab(String str, Continuation<? super Unit> continuation);
}
