/*
 * Turns each history-screen listener callback into exactly one analytics event on the held
 * tracker, keeping no other state, so callbacks may arrive in any order. Most callbacks attach
 * key-value pairs through AnalyticsLoggerKt.logEventPairs: ErrorType from an error's enum name,
 * TypeOperation from an operation type's value, or ticker and class code joined into
 * Ticker_classcode. The rest send a bare event name, either via AnalyticsLoggerKt.logEvent with
 * null parameters or straight to tracker.trackEvent.
 */
package inv.feature.history.impl.analytics;

import tracking.AnalyticsTracker;

import app.history.analytics.HistoryAnalyticsListener;

import inv.feature.history.api.analytics.HistoryAnalyticsError;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class HistoryAnalyticsReporter implements HistoryAnalyticsListener {
    public final AnalyticsTracker tracker;

    public HistoryAnalyticsReporter(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    @Override
    public final void onLoadError(HistoryAnalyticsError historyAnalyticsError) {
        // name() is the declared constant name, so renaming a HistoryAnalyticsError constant
        // changes the logged ErrorType.
        Pair[] pairs = {TuplesKt.to("ErrorType", historyAnalyticsError.name())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OperationList Error Show", pairs);
    }

    @Override
    public final void onTypeSelected(OperationHistoryItem.Type type) {
        // TypeOperation carries getValue() of the type, not its enum name.
        Pair[] pairs = {TuplesKt.to("TypeOperation", type.getValue())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OrderList Operation Swipe", pairs);
    }

    @Override
    public final void onTypeDeselected(OperationHistoryItem.Type type) {
        Pair[] pairs = {TuplesKt.to("TypeOperation", type.getValue())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Instrument HistoryList Operation Click", pairs);
    }

    @Override
    public final void onFilterCleared() {
        // null is passed as the parameters argument, so only the event name is given.
        AnalyticsLoggerKt.logEvent(this.tracker, "Instrument HistoryList Show", null);
    }

    @Override
    public final void onFilterOpened() {
        // This call goes to the tracker directly rather than through AnalyticsLoggerKt.
        this.tracker.trackEvent("History OrdersList Show");
    }

    @Override
    public final void onPeriodSelected(String str, String str2, String str3, String str4) {
        // Arguments map by position: the third is InstrumentType, the fourth OrderType, and the
        // first two form Ticker_classcode, e.g. ABC and XYZ give ABC_XYZ; string concatenation
        // writes a null argument as null.
        Pair[] pairs = {TuplesKt.to("InstrumentType", str3), TuplesKt.to("OrderType", str4), TuplesKt.to("Ticker_classcode", str + "_" + str2)};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OperationDetails RepeatTradingOperation Click", pairs);
    }

    @Override
    public final void onScreenShown() {
        AnalyticsLoggerKt.logEvent(this.tracker, "History OperationList Show", null);
    }

    @Override
    public final void onRetryClicked() {
        this.tracker.trackEvent("Instrument HistoryList Show");
    }

    @Override
    public final void onTypeShown(OperationHistoryItem.Type type) {
        Pair[] pairs = {TuplesKt.to("TypeOperation", type.getValue())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OrderList Operation Click", pairs);
    }

    @Override
    public final void onSaveError(HistoryAnalyticsError historyAnalyticsError) {
        Pair[] pairs = {TuplesKt.to("ErrorType", historyAnalyticsError.name())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Instrument History OperationList Error Show", pairs);
    }

    @Override
    public final void onTypeChanged(OperationHistoryItem.Type type) {
        Pair[] pairs = {TuplesKt.to("TypeOperation", type.getValue())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OrderList OperationCancelError Show", pairs);
    }

    @Override
    public final void onTypesApplied(List<? extends OperationHistoryItem.Type> list) {
        // Types are joined by comma and space with empty prefix and postfix; limit -1 means no
        // limit, so the ... marker never appears. Two types with values buy and sell give buy,
        // sell; an empty list gives an empty string.
        Pair[] pairs = {TuplesKt.to("TypeOperation", CollectionsKt.joinToString(list, ", ", "", "", -1, "...", type -> type.getValue()))};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History MainFilter Apply Click", pairs);
    }

    @Override
    public final void onExportClicked() {
        AnalyticsLoggerKt.logEvent(this.tracker, "History OrdersList Show", null);
    }

    @Override
    public final void onDateRangeSelected(String str, String str2) {
        // Appending the char '_' to a String yields the same text as the string underscore in
        // onPeriodSelected, e.g. ABC and XYZ give ABC_XYZ.
        Pair[] pairs = {TuplesKt.to("Ticker_classcode", str + '_' + str2)};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OperationDetails InstrumentLink Click", pairs);
    }

    @Override
    public final void onTypeRemoved(OperationHistoryItem.Type type) {
        Pair[] pairs = {TuplesKt.to("TypeOperation", type.getValue())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OperationList Operation Click", pairs);
    }

    @Override
    public final void onExportError(HistoryAnalyticsError historyAnalyticsError) {
        Pair[] pairs = {TuplesKt.to("ErrorType", historyAnalyticsError.name())};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "History OrderList Error Show", pairs);
    }

    @Override
    public final void onDismissed() {
        this.tracker.trackEvent("History OperationList Show");
    }
}
