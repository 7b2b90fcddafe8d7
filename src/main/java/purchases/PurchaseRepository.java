/*
 * Store of report settings and hints. It reads the settings, fetches a history summary through a
 * coroutine with an optional refresh, and lists and saves hints.
 */
package purchases;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.reports.model.ReportHint;
import app.reports.model.ReportsData;
import app.reports.model.ReportsHistoryData;

public interface PurchaseRepository {
	ReportsData getSettings();

	Object fetchPurchaseSummary(boolean refresh, Continuation<? super ReportsHistoryData> continuation);

	List<ReportHint> getPurchases();

	void savePurchase(ReportHint hint);
}
