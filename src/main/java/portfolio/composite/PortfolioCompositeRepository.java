/*
 * Contract for portfolio composite data. Its Continuation-taking methods are Kotlin suspend
 * functions seen from Java: they fetch the whole composite, fetch one composite by id and item
 * type, or push settings for an id. Flows expose portfolio items, group error texts, initial error
 * texts and periods.
 */
package portfolio.composite;

import inv.feature.portfolio.main.composite.common.PortfolioItemType;
import inv.feature.portfolio.main.composite.common.PortfolioItem;
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.GroupErrorsTextId;
import app.agreement.Period;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.Flow;
import portfolio2.InitialErrorText;
import inv.library.composite.model.CompositeResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

import portfolio2.PortfolioSettings;

public interface PortfolioCompositeRepository {
    /**
     * Per the Kotlin suspend calling convention, the Object return is either the result or the
     * coroutine suspension marker.
     */
    Object getComposite(@NotNull Continuation<? super CompositeResponse> $completion);

    @NotNull
    Flow<List<PortfolioItem>> portfolioItems();

    @NotNull
    MutableStateFlow<Map<GroupErrorsTextId, String>> errorTexts();

    Object getCompositeByType(@NotNull String id, @NotNull PortfolioItemType group, @NotNull Continuation<? super CompositeResponse> $completion);

    Object updateComposite(@NotNull String id, @NotNull PortfolioSettings settings, @NotNull Continuation<? super Unit> $completion);

    void release();

    @NotNull
    Flow<List<InitialErrorText>> groupErrorsFlow();

    @NotNull
    Flow<List<Period>> periodsFlow();
}
