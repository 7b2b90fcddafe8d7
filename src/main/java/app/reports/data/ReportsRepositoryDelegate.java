/*
 * Serves report items by forwarding each ReportItemSource call to the ReportsMainRepositoryImpl
 * held in repository. getItems and addItem pass straight through, and loadItems hands on the
 * skipCache flag and the coroutine continuation unchanged, so any caching, ordering or failure
 * rules come from that repository.
 */
package app.reports.data;

import app.reports.model.ReportHint;
import app.reports.model.ReportHistoryItem;

import depository.BuybackFlags;

import inv.feature.corpactionsreports.impl.data.main.repository.FakeReportsMainRepository;
import inv.feature.corpactionsreports.impl.data.main.repository.ReportsMainRepositoryImpl;

import java.util.List;

import kotlin.coroutines.Continuation;

import reports.ReportItemSource;

public final class ReportsRepositoryDelegate implements ReportItemSource {
    public final ReportsMainRepositoryImpl repository;
    public final BuybackFlags settings;

    public ReportsRepositoryDelegate(ReportsMainRepositoryImpl repository, FakeReportsMainRepository fakeRepository, BuybackFlags settings) {
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public final List<ReportHint> getItems() {
        return this.repository.getItems();
    }

    @Override
    public final Object loadItems(boolean skipCache, Continuation<? super List<ReportHistoryItem>> continuation) {
        return this.repository.loadItems(skipCache, continuation);
    }

    @Override
    public final void addItem(ReportHint it) {
        this.repository.addItem(it);
    }
}
