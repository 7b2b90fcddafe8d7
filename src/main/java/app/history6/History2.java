/*
 * Adds bulk insertion to HistoryBase. The static HistoryDefaults.add wraps one Cell in a
 * single-element list and passes it to addAll.
 */
package app.history6;

import app.cells.Cell;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface History2 extends HistoryBase {

    public static final class HistoryDefaults {
        public static void add(History2 history2, Cell cell) {
            history2.addAll(CollectionsKt.listOf(cell));
        }
    }

    void addAll(List<? extends Cell> value);
}
