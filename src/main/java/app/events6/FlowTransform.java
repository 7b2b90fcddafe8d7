/*
 * Produces a portfolio-asset flow from a filtered asset flow and an account-preferences flow, in a
 * caller-given coroutine scope.
 */
package app.events6;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import portfolio.assets.PortfolioAssetsElement;
import portfolio2.AccountPreferences2;

public interface FlowTransform {
    Flow<PortfolioAssetsElement> transform(CoroutineScope coroutineScope, Flow<PortfolioAssetsElement> filteredFlow, Flow<AccountPreferences2> source);
}
