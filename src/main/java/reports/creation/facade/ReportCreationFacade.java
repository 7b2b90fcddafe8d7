/*
 * Implements the reports repository contract by forwarding each of its three calls unchanged to
 * ReportCreationRepositoryImpl. The two load methods pass their Kotlin Continuation straight
 * through. The returned Object is therefore whatever the repository returns, either a result or
 * the coroutine suspension marker. Only the repository argument drives behaviour in the shown
 * methods.
 */
package reports.creation.facade;

import meltenor.reports.MelteNorReportsRepository;
import depository.BuybackFlags;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.data.creation.repository.FakeReportCreationRepository;
import inv.feature.corpactionsreports.impl.data.creation.repository.ReportCreationRepositoryImpl;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;

import report.ReportCosts;
import report.ReportCreationSummary;

import kotlin.coroutines.Continuation;

public final class ReportCreationFacade implements MelteNorReportsRepository {
    public final ReportCreationRepositoryImpl repository;
    public final BuybackFlags dataSource;

    public ReportCreationFacade(ReportCreationRepositoryImpl repository, FakeReportCreationRepository fakeRepository, BuybackFlags dataSource) {
        this.repository = repository;
        this.dataSource = dataSource;
    }

    @Override // meltenor.reports.MelteNorReportsRepository
    public final void requestReport(ReportCreationSummary summary) {
        // Returns nothing; any effect of the request depends wholly on the repository.
        this.repository.requestReport(summary);
    }

    @Override // meltenor.reports.MelteNorReportsRepository
    public final Object loadReport(ReportType reportType, Continuation<? super ReportCosts> continuation) {
        return this.repository.loadReport(reportType, continuation);
    }

    @Override // meltenor.reports.MelteNorReportsRepository
    public final Object loadBrokerageContracts(boolean z, Continuation<? super ReportBrokerageContracts> continuation) {
        // The boolean is passed on unchanged, and its meaning is decided by the repository.
        return this.repository.loadBrokerageContracts(z, continuation);
    }
}
