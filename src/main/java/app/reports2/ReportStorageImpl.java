/*
 * Keeps reports state in two stores. Contracts and history go into the session store passed in,
 * while hints, both filters and the creation summary go into a timed cache built from the account
 * API under the key CORP_ACTION_REPORT_CACHE. Each getter reads back under the same string key its
 * setter writes, so the key pairs must stay in step. Only deposit hints have a fallback when
 * nothing is stored; every other getter returns whatever its store yields.
 */
package app.reports2;

import account.AccountApi;
import app.clicks2.ResourceText;
import app.meltenor.reports.ReportHistoryFilterSelection;
import app.reports.model.ReportHint;
import app.reports.model.ReportHistoryItem;
import app.cache.TimedCache;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import kotlin.collections.CollectionsKt;
import report.ReportCreationSummary;
import ru.melrano.investor.R;
import cachesink.ActionSink;

import java.util.List;

public final class ReportStorageImpl implements ReportStorage {

    /**
     * Three hints with ids 31 to 33, each backed by a string resource; getDepoHints returns them
     * whenever the cache holds no hint list.
     */
    public static final List<ReportHint> defaultDepoHints = CollectionsKt.listOf(
            new ReportHint(31, new ResourceText.ResIdText(R.string.reports_main_hint_depo_account)),
            new ReportHint(32, new ResourceText.ResIdText(R.string.reports_main_hint_account_diff)),
            new ReportHint(33, new ResourceText.ResIdText(R.string.reports_main_hints_account_form))
    );

    public final ActionSink<String> sessionStore;
    public final TimedCache cache;

    public ReportStorageImpl(AccountApi accountApi, ActionSink<String> sessionStore) {
        this.sessionStore = sessionStore;
        // Built once per instance, so every cache-backed getter and setter below shares this one
        // cache.
        this.cache = accountApi.getFirst().forKey("CORP_ACTION_REPORT_CACHE").build();
    }

    @Override
    public final List<ReportHint> getDepoHints() {
        // Read through the raw List class, so element types are not checked and the list comes
        // back as it was stored.
        List depoHints = (List) this.cache.getValue(List.class, "REPORT_DEPO_HINTS");
        // A null read falls back to the three default hints, so this getter never returns null.
        return depoHints == null ? defaultDepoHints : depoHints;
    }

    @Override
    public final void setContracts(ReportBrokerageContracts contracts) {
        sessionStore.put("REPORT_CONTRACTS", contracts);
    }

    @Override
    public final void setDepoHints(List<ReportHint> hints) {
        cache.put("REPORT_DEPO_HINTS", hints);
    }

    @Override
    public final ReportBrokerageContracts getContracts() {
        // Read from the session store rather than the cache, matching the key that setContracts
        // writes.
        return (ReportBrokerageContracts) this.sessionStore.getValue(ReportBrokerageContracts.class, "REPORT_CONTRACTS");
    }

    @Override
    public final List<ReportHistoryItem> getHistory() {
        // Unchecked cast of a raw List, and unlike getDepoHints no default is applied.
        return (List) this.sessionStore.getValue(List.class, "REPORT_HISTORY");
    }

    @Override
    public final void setPreselectedFilter(ReportHistoryFilterSelection filter) {
        cache.put("REPORT_FILTER_PRESELECTED", filter);
    }

    @Override
    public final ReportHistoryFilterSelection getPreselectedFilter() {
        return (ReportHistoryFilterSelection) this.cache.getValue(ReportHistoryFilterSelection.class, "REPORT_FILTER_PRESELECTED");
    }

    @Override
    public final void setCreationSummary(ReportCreationSummary summary) {
        cache.put("REPORT_CREATION_SUMMARY", summary);
    }

    @Override
    public final ReportCreationSummary getCreationSummary() {
        return (ReportCreationSummary) this.cache.getValue(ReportCreationSummary.class, "REPORT_CREATION_SUMMARY");
    }

    @Override
    public final ReportHistoryFilterSelection getAppliedFilter() {
        return (ReportHistoryFilterSelection) this.cache.getValue(ReportHistoryFilterSelection.class, "REPORT_FILTER_APPLIED");
    }

    @Override
    public final void setHistory(List<ReportHistoryItem> history) {
        sessionStore.put("REPORT_HISTORY", history);
    }

    @Override
    public final void setAppliedFilter(ReportHistoryFilterSelection filterSelection) {
        // The applied and preselected filters use separate keys, so setting one never changes the
        // other.
        cache.put("REPORT_FILTER_APPLIED", filterSelection);
    }
}
