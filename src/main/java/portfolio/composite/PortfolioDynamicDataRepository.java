/*
 * Contract for live portfolio data. It offers flows of raw asset elements, connection state,
 * mapped item lists and mapped content, plus a shared flow of socket errors. loadItems is a
 * suspend call, while addItem and clear are plain calls.
 */
package portfolio.composite;

import androidx.annotation.NonNull;

import inv.feature.portfolio.main.composite.common.PortfolioItem;
import inv.feature.portfolio.main.composite.impl.domain.SocketError;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import portfolio.assets.PortfolioAssetsElement;
import portfolio2.PortfolioItemContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Репозиторий динамических данных портфеля.
 */
public interface PortfolioDynamicDataRepository {

    @NotNull
    Flow<PortfolioAssetsElement> itemsFlow();

    Flow<Boolean> connectionStateFlow();

    Flow<List<PortfolioItem>> mappedItemsFlow();

    Flow<PortfolioItemContent> mappedNotNullFlow();

    /**
     * Typed as MutableSharedFlow, so callers can emit SocketError values as well as collect them.
     */
    MutableSharedFlow<SocketError> updatesFlow();

    Object loadItems(@NotNull Continuation<? super Unit> $completion);

    void addItem(@NonNull PortfolioItem item);

    void clear();
}
