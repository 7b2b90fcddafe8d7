/*
 * Builds a table once, at class load, that maps each OperationHistoryItem.Status to a fixed case
 * number from 1 to 10, so switches can work on plain ints instead of enum constants.
 */
package app.mapping;

import inv.network.entity.portfolio.OperationHistoryItem;

// Lookup table for switches over the operation status; constants missing at runtime are skipped.
public final class OperationStatusOrdinals {
    /**
     * The array is indexed by Status ordinal, and each entry holds that status's case number; an
     * entry left at 0 means no case number was assigned.
     */
    public static final int[] $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Status;

    static {
        // The array is sized from values() at run time, so every ordinal of the loaded enum is in
        // range, and any constant not listed below keeps the default 0.
        int[] ordinals = new int[OperationHistoryItem.Status.values().length];
        // Each assignment has its own try, so one NoSuchFieldError leaves only that entry at 0
        // while the others still fill. For example, if ACCEPTED has ordinal 0, then ordinals[0] =
        // 1.
        try {
            ordinals[OperationHistoryItem.Status.ACCEPTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.CANCELLING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.IN_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.CANCELED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.REJECTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.SERVICE_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.IN_PROGRESS_CLIENT_CANCEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.EXECUTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.PARTIALLY_EXECUTED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry is set, because the final field is
        // assigned exactly once, here in the static block.
        $SwitchMap$inv$network$entity$portfolio$OperationHistoryItem$Status = ordinals;
    }
}
