/*
 * Declares the suspending data access for the configuration table, keyed by number: read all rows,
 * clear them, and write either the order and extra pair or the expand and period pair for one
 * number. The two upsert methods build on the abstract exists check and the matching insert or
 * update, which a subclass implements. Suspending methods take a Continuation and return either
 * their result or the coroutine suspended marker.
 */
package portfolio.config;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import portfolio.config2.PortfolioConfigurationEntity;

public abstract class ConfigurationDao {

    @NotNull
    public abstract Object getAllConfigurations(@NotNull Continuation<? super List<PortfolioConfigurationEntity>> $completion);

    @NotNull
    public abstract Object clearConfigurations(@NotNull Continuation<? super Unit> $completion);

    @NotNull
    public abstract Object insertOrderExtra(int order, int extra, @NotNull String id, @NotNull Continuation $completion);

    @NotNull
    public abstract Object updateOrderExtra(int order, int extra, @NotNull String id, @NotNull Continuation $completion);

    @NotNull
    public abstract Object insertExpandPeriod(int expand, int period, @NotNull String id, @NotNull Continuation $completion);

    @NotNull
    public abstract Object updateExpandPeriod(int expand, int period, @NotNull String id, @NotNull Continuation $completion);

    /**
     * This is a blocking check rather than a suspending one, and it accepts a null id.
     */
    public abstract boolean exists(@org.jetbrains.annotations.Nullable()
            java.lang.String id);

    // Updates the row when one with this number exists, inserts it otherwise.
    public Object upsertOrderExtra(int order, int extra, @org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
            kotlin.coroutines.Continuation $completion) {
        // The exists query and the write are separate calls, so the choice between update and
        // insert only holds if no other write lands between them; callers that need that guarantee
        // must run this inside a transaction.
        if (this.exists(id)) {
            java.lang.Object updateResult = this.updateOrderExtra(order, extra, id, $completion);
            // When the update suspended, the COROUTINE_SUSPENDED marker is passed up so the caller
            // suspends too and is resumed through $completion; any finished result becomes Unit.
            // For example, an update that completes at once returns Unit here.
            return updateResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateResult : kotlin.Unit.INSTANCE;
        } else {
            java.lang.Object insertResult = this.insertOrderExtra(order, extra, id, $completion);
            return insertResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertResult : kotlin.Unit.INSTANCE;
        }
    }

    // Updates the row when one with this number exists, inserts it otherwise.
    public Object upsertExpandPeriod(int expand, int period, @org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
            kotlin.coroutines.Continuation $completion) {
        // Follows the same pattern as upsertOrderExtra, using the expand and period pair.
        if (this.exists(id)) {
            java.lang.Object updateResult = this.updateExpandPeriod(expand, period, id, $completion);
            return updateResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateResult : kotlin.Unit.INSTANCE;
        } else {
            java.lang.Object insertResult = this.insertExpandPeriod(expand, period, id, $completion);
            return insertResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertResult : kotlin.Unit.INSTANCE;
        }
    }
}
