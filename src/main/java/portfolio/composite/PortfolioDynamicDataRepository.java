package portfolio.composite;

import androidx.annotation.NonNull;

import inv.feature.portfolio.main.composite.common.PortfolioItem;
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$map$1;
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$map$2;
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$mapNotNull$1;
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$mapNotNull$2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Репозиторий динамических данных портфеля.
 */
public interface PortfolioDynamicDataRepository {

    /**
     * Only this accessor is declared non-null; the other flow getters carry no nullness
     * annotation.
     */
    @NotNull
    PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$map$1 getItemsFlow();

    PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$mapNotNull$1 getFilteredItemsFlow();

    PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$map$2 getMappedItemsFlow();

    PortfolioCompositeDynamicDataRepositoryImpl$special$$inlined$mapNotNull$2 getMappedNotNullFlow();

    /**
     * Exposed as a mutable shared flow, so holders can emit into it as well as collect from it.
     */
    MutableSharedFlow getUpdatesFlow();

    /**
     * Suspending: the result comes through $completion, and the returned Object may be the
     * suspension marker rather than Unit.
     */
    Object loadItems(@NotNull Continuation<? super Unit> $completion);

    void addItem(@NonNull PortfolioItem item);

    void clear();
}
