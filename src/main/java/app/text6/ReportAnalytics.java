/*
 * Turns the DepoReports screen callbacks declared by ReportEvents into analytics events sent
 * through the AnalyticsTracker. Most methods convert the ReportType to a name with typeMapper,
 * pass up to seven string values to buildParams along with a bit mask that blanks the ones the
 * event does not carry, and hand the resulting map to logEvent under a fixed event name.
 * createError and viewPdfError build an AnalyticsEvent with its Builder so they can add an
 * ErrorType entry. reportsHistoryError and orderDetailsError construct the event directly and mark
 * it SENSITIVE_PARAMS when an error text is present. The class holds no state besides its two
 * injected collaborators.
 */
package app.text6;

import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import tracking.AnalyticsTracker;

import velnotro.reports.convert.ReportTypeConverter;

import java.util.EnumSet;
import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

public final class ReportAnalytics implements ReportEvents {
    /**
     * Both fields are public and final; every event method reads at least the tracker, and nothing
     * here changes either field after construction.
     */
    public final AnalyticsTracker analytics;
    /**
     * Its toTypeName result becomes the depoReportTypeCode entry, which buildParams drops if that
     * result is blank.
     */
    public final ReportTypeConverter typeMapper;

    public ReportAnalytics(
        AnalyticsTracker analytics,
        ReportTypeConverter typeMapper
    ) {
        this.analytics = analytics;
        this.typeMapper = typeMapper;
    }

    @Override
    public void mainScreenShown() {
        // Mask 127 (0x7F) sets all seven bits, so every argument becomes "" and the map sent is
        // empty; the event carries only its name.
        var runtimeParams = buildParams(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            127
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports MainScreen Show", runtimeParams);
    }

    @Override
    public void choosePeriodClicked(ReportType reportType) {
        // Mask 126 (0x7E) leaves only bit 0x01 clear, so the map holds at most the
        // depoReportTypeCode entry; the same mask recurs below in every event that sends nothing
        // but the type.
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderCreateScreen ChoosePeriod Click", runtimeParams);
    }

    @Override
    public void viewReportClicked(ReportType reportType, String orderStatus, boolean hasOrderLetter, boolean depoSecFilled, String isin) {
        // Mask 68 (0x44) blanks postAddressNotFound and insufficientFundsError. The booleans
        // become "true" or "false", which are never blank, so orderLetter and depoSecFilled are
        // always present, while orderStatusCode and ISIN drop out when blank. Example: a type
        // mapped to "X", status "DONE", true, false and isin "" give depoReportTypeCode=X,
        // orderStatusCode=DONE, orderLetter=true, depoSecFilled=false.
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            orderStatus,
            null,
            String.valueOf(hasOrderLetter),
            String.valueOf(depoSecFilled),
            isin,
            null,
            68
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports ViewReport Click", runtimeParams);
    }

    @Override
    public void continueClicked(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin, boolean insufficientFunds) {
        // Mask 6 (0x06) blanks orderStatusCode and postAddressNotFound; this is the only call in
        // the class whose mask keeps insufficientFundsError, sent as "true" or "false".
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            String.valueOf(hasOrderLetter),
            String.valueOf(depoSecFilled),
            isin,
            String.valueOf(insufficientFunds),
            6
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderCreateScreen Continue Click", runtimeParams);
    }

    @Override
    public void createShown(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderCreateScreen Show", runtimeParams);
    }

    @Override
    public void periodSaveClicked(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderCreateScreen PeriodSave Click", runtimeParams);
    }

    @Override
    public void periodSaveError(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderCreateScreen PeriodSave Error", runtimeParams);
    }

    @Override
    public void postAddressError(ReportType reportType) {
        // Mask 122 (0x7A) leaves bits 0x01 and 0x04 clear, so the map holds the type code and
        // postAddressNotFound, which is always "true" in this event.
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            String.valueOf(true),
            null,
            null,
            null,
            null,
            122
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderCreateScreen PostAddress Error", runtimeParams);
    }

    @Override
    public void confirmClicked(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin) {
        // Mask 70 (0x46) blanks orderStatusCode, postAddressNotFound and insufficientFundsError;
        // confirmError and confirmationShown reuse exactly these arguments under other event
        // names.
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            String.valueOf(hasOrderLetter),
            String.valueOf(depoSecFilled),
            isin,
            null,
            70
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderConfirmationScreen Confirm Click", runtimeParams);
    }

    @Override
    public void confirmError(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            String.valueOf(hasOrderLetter),
            String.valueOf(depoSecFilled),
            isin,
            null,
            70
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderConfirmationScreen Confirm Error", runtimeParams);
    }

    @Override
    public void createError(ReportType reportType, String error) {
        // A Builder is used instead of logEvent so that the optional ErrorType entry can be added
        // after the shared parameters; a blank error text adds no ErrorType, and the built event
        // goes straight to track.
        var event = new AnalyticsEvent.Builder("DepoReports InfoOrderCreateScreen Error");
        event.addParams(buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        ));

        if (!StringsKt.isBlank(error)) {
            event.put("ErrorType", error);
        }

        var eventItem = event.build();
        analytics.track(eventItem);
    }

    @Override
    public void reportsHistoryError(String error) {
        // Flags start empty, so for a blank error the event is sent with no flags, empty
        // eventParams and empty eventItem, carrying only its name.
        var flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);

        // eventParams is never filled in this method; only eventItem can receive data.
        var eventParams = new LinkedHashMap<String, String>();

        var eventItem = new LinkedHashMap<String, String>();

        // The error text goes to the sensitive parameters.
        if (!StringsKt.isBlank(error)) {
            flags.add(AnalyticsEvent.Flag.SENSITIVE_PARAMS);
            eventItem.put("ErrorType", error);
        }

        var event = new AnalyticsEvent("DepoReports MainScreen GetReportsHistory Error", flags, eventParams, eventItem);
        analytics.track(event);
    }

    @Override
    public void viewPdfError(ReportType reportType, String error) {
        // Built the same way as createError but under the PDF screen's event name; the ErrorType
        // goes through the builder, and no SENSITIVE_PARAMS flag is set here, unlike in
        // reportsHistoryError.
        var event = new AnalyticsEvent.Builder("DepoReports ViewPDFScreen Error");
        event.addParams(buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        ));

        if (!StringsKt.isBlank(error)) {
            event.put("ErrorType", error);
        }

        var eventItem = event.build();
        analytics.track(eventItem);
    }

    @Override
    public void confirmationShown(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            String.valueOf(hasOrderLetter),
            String.valueOf(depoSecFilled),
            isin,
            null,
            70
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderConfirmationScreen Show", runtimeParams);
    }

    @Override
    public void orderDetailsError(String error) {
        // Mirrors reportsHistoryError: a non-blank error text goes into eventItem and marks the
        // event SENSITIVE_PARAMS, while eventParams always stays empty.
        var flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);

        var eventParams = new LinkedHashMap<String, String>();
        var eventItem = new LinkedHashMap<String, String>();

        if (!StringsKt.isBlank(error)) {
            flags.add(AnalyticsEvent.Flag.SENSITIVE_PARAMS);
            eventItem.put("ErrorType", error);
        }

        var event = new AnalyticsEvent("DepoReports OrderDetailsScreen Error", flags, eventParams, eventItem);
        analytics.track(event);
    }

    @Override
    public void successShown(ReportType reportType, boolean hasOrderLetter, boolean depoSecFilled, String isin) {
        // The order status is fixed to "IN_PROGRESS" rather than taken from the caller, and mask
        // 68 keeps it, so this event always carries orderStatusCode.
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            "IN_PROGRESS",
            null,
            String.valueOf(hasOrderLetter),
            String.valueOf(depoSecFilled),
            isin,
            null,
            68
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports InfoOrderSuccessScreen Show", runtimeParams);
    }

    @Override
    public void orderDetailsShown(ReportType reportType, String orderStatus, boolean hasOrderLetter, boolean depoSecFilled, String isin) {
        // Same fields and mask as viewReportClicked, sent under the order-details event name.
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            orderStatus,
            null,
            String.valueOf(hasOrderLetter),
            String.valueOf(depoSecFilled),
            isin,
            null,
            68
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports OrderDetailsScreen Show", runtimeParams);
    }

    @Override
    public void viewPdfShown(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports ViewPDFScreen Show", runtimeParams);
    }

    @Override
    public void saveClicked(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports ViewPDFScreen Save Click", runtimeParams);
    }

    @Override
    public void openClicked(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports ViewPDFScreen Open Click", runtimeParams);
    }

    @Override
    public void viewPdfSendClick(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports ViewPDFScreen Send Click", runtimeParams);
    }

    @Override
    public void historyClicked(ReportType reportType, String orderStatus) {
        // Mask 124 (0x7C) leaves only bits 0x01 and 0x02 clear, so the map holds just the type
        // code and the caller's orderStatus.
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            orderStatus,
            null,
            null,
            null,
            null,
            null,
            124
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports MainScreen History Click", runtimeParams);
    }

    @Override
    public void saveOrSendClicked(ReportType reportType) {
        var runtimeParams = buildParams(
            typeMapper.toTypeName(reportType),
            null,
            null,
            null,
            null,
            null,
            null,
            126
        );

        AnalyticsLoggerKt.logEvent(analytics, "DepoReports ViewPDFScreen SaveOrSend Click", runtimeParams);
    }

    // Each set bit of __bitcache replaces the matching argument with "";
    // blank values are left out of the map.
    private LinkedHashMap<String, String> buildParams(
        String depoReportTypeCode,
        String orderStatusCode,
        String postAddressNotFound,
        String orderLetter,
        String depoSecFilled,
        String ISIN,
        String insufficientFundsError,
        int __bitcache
    ) {
        // Bits follow argument order, 0x01 for depoReportTypeCode up to 0x40 for
        // insufficientFundsError; higher bits are never read. Every null literal passed from this
        // class sits under a set bit, so it is swapped for "" before the isBlank checks.
        var depoReportTypeCode_ = (__bitcache & 0x01) == 0 ? depoReportTypeCode : "";
        var orderStatusCode_ = (__bitcache & 0x02) == 0 ? orderStatusCode : "";
        var postAddressNotFound_ = (__bitcache & 0x04) == 0 ? postAddressNotFound : "";
        var orderLetter_ = (__bitcache & 0x08) == 0 ? orderLetter : "";
        var depoSecFilled_ = (__bitcache & 0x10) == 0 ? depoSecFilled : "";
        var ISIN_ = (__bitcache & 0x20) == 0 ? ISIN : "";
        var insufficientFundsError_ = (__bitcache & 0x40) == 0 ? insufficientFundsError : "";

        // A LinkedHashMap keeps entries in the order of the checks below, so the keys present
        // always appear in argument order.
        var runtimeParams = new LinkedHashMap<String, String>();

        // isBlank also treats whitespace-only text as blank, so such values are dropped along with
        // empty ones.
        if (!StringsKt.isBlank(depoReportTypeCode_)) {
            runtimeParams.put("depoReportTypeCode", depoReportTypeCode_);
        }

        if (!StringsKt.isBlank(orderStatusCode_)) {
            runtimeParams.put("orderStatusCode", orderStatusCode_);
        }

        if (!StringsKt.isBlank(postAddressNotFound_)) {
            runtimeParams.put("postAddressNotFound", postAddressNotFound_);
        }

        if (!StringsKt.isBlank(orderLetter_)) {
            runtimeParams.put("orderLetter", orderLetter_);
        }

        if (!StringsKt.isBlank(depoSecFilled_)) {
            runtimeParams.put("depoSecFilled", depoSecFilled_);
        }

        if (!StringsKt.isBlank(ISIN_)) {
            runtimeParams.put("ISIN", ISIN_);
        }

        if (!StringsKt.isBlank(insufficientFundsError_)) {
            runtimeParams.put("insufficientFundsError", insufficientFundsError_);
        }

        // A new map is built on each call; no method here keeps or reuses it after passing it on.
        return runtimeParams;
    }
}
