package app.events6;

import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsViewModel$1$invokeSuspend$$inlined$filter$1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Derives one flow from a source flow and a filtered flow within the given scope.
 */
public interface FlowTransform {
    Flow transform(CoroutineScope coroutineScope, PortfolioAssetsViewModel$1$invokeSuspend$$inlined$filter$1 filteredFlow, Flow source);
}
