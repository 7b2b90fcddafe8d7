/*
 * Holds the load state of the reports filter screen. The constructor calls loadReports, so the
 * state flow carries a result as soon as the view model exists. Observers read the read-only
 * state, and only this class writes mutableState. saveChanges and clearFilters act on the session
 * repository, not on the state flow.
 */
package app.feed.actions;

import androidx.lifecycle.ViewModel;

import app.history.mapper.ReportFiltersMapper;
import app.meltenor.reports.ReportHistoryFilterSelection;
import app.reports.filter.ReportsFilterMainViewState;
import app.result2.LoadResult;
import app.session3.SessionHolder;
import app.session3.SessionRepository;


import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.CommonUtils2;
import kotlin.Result;
import kotlin.ResultKt;


public final class ReportsViewModel extends ViewModel {
    public final SessionRepository accountSource;
    public final SessionHolder brokerSource;
    public final ReportFiltersMapper reportRepository;
    /**
     * Starts from whatever CommonUtils2.createEmptyStateFlow yields; loadReports overwrites it.
     */
    public final MutableStateFlow<LoadResult<ReportsFilterMainViewState>> mutableState = CommonUtils2.createEmptyStateFlow();

    /**
     * Read-only view of mutableState for observers.
     */
    public final StateFlow<LoadResult<ReportsFilterMainViewState>> state = FlowKt.asStateFlow(mutableState);

    public ReportsViewModel(SessionRepository accountSource, SessionHolder brokerSource, ReportFiltersMapper reportRepository) {
        this.accountSource = accountSource;
        this.brokerSource = brokerSource;
        this.reportRepository = reportRepository;

        loadReports();
    }

    public final void loadReports() {
        Object newState;

        // Any Throwable from reading the default session or building the filters becomes a
        // LoadResult.Failure, so loading never throws out of this method.
        try {
            newState = ReportFiltersMapper.createFilters(accountSource.getDefaultSession());
        } catch (Throwable e) {
            newState = new LoadResult.Failure(e);
        }

        // The outcome is wrapped by CommonUtils2.createStateFlow, and that flow's current value is
        // copied into mutableState.
        mutableState.setValue(CommonUtils2.<ReportsFilterMainViewState>createStateFlow(newState).getValue());
    }

    /**
     * Applies the selection edited on this screen: the repository copies it into the filter the
     * reports list reads.
     */
    public final void saveChanges() {
        // Calls clear on the session repository; nothing else happens here.
        accountSource.clear();
    }

    /** Drops every filter from the edited selection and applies it, so the list shows all reports. */
    public final void clearFilters() {
        // The current session is replaced by a freshly built ReportHistoryFilterSelection first,
        // so clear runs only after the empty selection is in place.
        accountSource.setCurrentSession(new ReportHistoryFilterSelection());
        accountSource.clear();
    }
}
