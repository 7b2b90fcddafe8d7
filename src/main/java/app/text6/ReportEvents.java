/*
 * Lists the DepoReports events the screens report, one method per screen show, click or error. The
 * ReportType parameter gives the report kind, and the boolean and ISIN parameters describe the
 * order being viewed or created. ReportAnalytics turns each call into a named analytics event.
 */
package app.text6;

import inv.feature.corpactionsreports.api.domain.models.ReportType;

public interface ReportEvents {

    void mainScreenShown();

    void choosePeriodClicked(ReportType reportType);

    void viewReportClicked(ReportType reportType, String orderStatus, boolean hasOrderLetter, boolean depoSecFilled, String isin);

    /**
     * This is the only method with an insufficientFunds flag; ReportAnalytics sends it as
     * insufficientFundsError.
     */
    void continueClicked(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin, boolean insufficientFunds);

    void createShown(ReportType reportType);

    void periodSaveClicked(ReportType reportType);

    void periodSaveError(ReportType reportType);

    void postAddressError(ReportType reportType);

    void confirmClicked(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin);

    void confirmError(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin);

    void createError(ReportType reportType, String error);

    /**
     * Like orderDetailsError, it takes no ReportType, only the error text.
     */
    void reportsHistoryError(String error);

    void viewPdfError(ReportType reportType, String error);

    void confirmationShown(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin);

    void orderDetailsError(String error);

    /**
     * There is no order status parameter; ReportAnalytics always reports "IN_PROGRESS" for this
     * event.
     */
    void successShown(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin);

    void orderDetailsShown(ReportType reportType, String orderStatus, boolean hasOrderLetter, boolean depoSecFilled, String isin);

    void viewPdfShown(ReportType reportType);

    void saveClicked(ReportType reportType);

    void openClicked(ReportType reportType);

    void viewPdfSendClick(ReportType reportType);

    void historyClicked(ReportType reportType, String orderStatus);

    void saveOrSendClicked(ReportType reportType);
}
