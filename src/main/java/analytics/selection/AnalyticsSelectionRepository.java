/*
 * Kotlin suspend functions seen from Java: each method takes a Continuation and returns Object,
 * which is either the result or a suspension marker, with the value delivered through the
 * continuation. They read selection lists and items, change one code's selection, and check a
 * code's validity at a moment.
 */
package analytics.selection;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList;

import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.selection.SolleVelItem;

public interface AnalyticsSelectionRepository {

    /**
     * Получить списки выбора.
     */
    public abstract Object getSolleVelLists(Continuation<? super List<? extends SolleVelList>> continuation);

    /**
     * Получить пункты списка выбора.
     */
    public abstract Object getSelectionItems(
            Continuation<? super List<SolleVelItem>> $completion);

    public abstract Object updateSelection(String code, boolean isSelected,
    Continuation<? super Unit> $completion);

    public abstract Object isSelectionValidAt(
    String code,
    ZonedDateTime dateTime,
    Continuation<? super Boolean> $completion);
}
