package portfolio.composite;

import inv.feature.portfolio.main.composite.common.PortfolioItemType;
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeRepositoryImpl$special$$inlined$map$1;
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeRepositoryImpl$special$$inlined$map$2;
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeRepositoryImpl$special$$inlined$mapNotNull$1;
import inv.library.composite.model.CompositeResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

import portfolio2.PortfolioSettings2;

public interface PortfolioCompositeRepository {
    /**
     * Suspending: the response comes through $completion, and the returned Object may be the
     * suspension marker rather than a CompositeResponse.
     */
    Object getComposite(@NotNull Continuation<? super CompositeResponse> $completion);

    @NotNull
    PortfolioCompositeRepositoryImpl$special$$inlined$map$1 getCompositeFlow();

    /**
     * A mutable state flow lets any holder read the current value and also replace it.
     */
    @NotNull
    MutableStateFlow getCompositeState();

    Object getCompositeByType(@NotNull String id, @NotNull PortfolioItemType group, @NotNull Continuation<? super CompositeResponse> $completion);

    /**
     * Completes with Unit once the update finishes; every argument must be non-null.
     */
    Object updateComposite(@NotNull String id, @NotNull PortfolioSettings2 settings, @NotNull Continuation<? super Unit> $completion);

    void release();

    @NotNull
    PortfolioCompositeRepositoryImpl$special$$inlined$map$2 getMappedCompositeFlow();

    @NotNull
    PortfolioCompositeRepositoryImpl$special$$inlined$mapNotNull$1 getFilteredCompositeFlow();
}
