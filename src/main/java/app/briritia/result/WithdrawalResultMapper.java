/*
 * Turns a withdrawal's OperationDetailInfo into the OperationResultVO for the result screen,
 * following the same layout steps as the transfer mapper. The differences are the withdraw
 * subtitle, the WITHDRAWAL calendar window, the request-time banner patterns, and only three rows,
 * with no recipient row or null checks. Every event goes to the tracker inside
 * OperationResultHolder. The show event is logged after the model is built and on every call, with
 * no once-only set.
 */
package app.briritia.result;

import trading.api.CalendarConfigProvider;
import app.lifecycle.DateFormats;
import app.resources.ResourceText;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BackgroundStyle;
import inv.design.components.icons.BadgeType;
import inv.feature.briritia.api.presentation.model.OperationDetailInfo;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import inv.library.config.api.domain.model.OperationType;
import inv.library.config.api.domain.model.TradingTimeType;
import inv.library.config.api.domain.model.WorkingStatus;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import kotlin.collections.CollectionsKt;

import operationresult.OperationResultBannerVO;
import operationresult.OperationResultDetailVO;
import operationresult.OperationResultHeaderVO;
import operationresult.OperationResultVO;

import ru.melrano.investor.R;

public final class WithdrawalResultMapper implements OperationResultSource {
    /**
     * Its data field is the tracker behind every event this class logs.
     */
    public final OperationResultHolder holder;
    public final ResourceText resources;
    public final CalendarConfigProvider tradingTimes;

    public WithdrawalResultMapper(ResourceText resourceManipulation, CalendarConfigProvider tradingTimes, OperationResultHolder data) {
        this.resources = resourceManipulation;
        this.tradingTimes = tradingTimes;
        this.holder = data;
    }

    @Override // app.briritia.result.OperationResultSource
    public final OperationResultVO buildResult(OperationDetailInfo details) {
        boolean isSuccess = details.isSuccess();
        String titleString = isSuccess ? ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.briritia_title_operation_result_request_process) : ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.briritia_title_operation_result_request_failed);
        BackgroundStyle backgroundStyle = isSuccess ? BackgroundStyle.BACKGROUND_STATUS_NEUTRAL : BackgroundStyle.BACKGROUND_STATUS_ERROR;
        OperationResultBannerVO banner = null;
        OperationResultHeaderVO header = new OperationResultHeaderVO(titleString, ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.briritia_title_withdraw), backgroundStyle, isSuccess ? BadgeType.CLOCK : null);
        if (isSuccess) {
            // Asks for the MORNING window of WITHDRAWAL operations. A settled status produces no
            // banner on success.
            WorkingStatus workingTimes = this.tradingTimes.getAvailabilityByOperation(OperationType.WITHDRAWAL, TradingTimeType.MORNING);
            String bannerMessage = null;
            if (!workingTimes.isSettled()) {
                ZoneId zone = ZoneId.systemDefault();
                if (workingTimes instanceof WorkingStatus.ClosingSoon) {
                    ZonedDateTime dateTimeClose = ((WorkingStatus.ClosingSoon) workingTimes).dateTime;
                    // The day comes from the unshifted closing time, while the time is shifted by
                    // 30 minutes. For example, a close at 23:45 shows the close day with 00:15, in
                    // the system default zone.
                    bannerMessage = ResourceText.ResourceTextDefaults.formatDefault(this.resources, R.string.briritia_pattern_operation_result_request_time_next_day, new Object[]{dateTimeClose.format(DateFormats.getFormatter("d MMMM").withZone(zone)), dateTimeClose.plusMinutes(30).format(DateFormats.getFormatter("HH:mm").withZone(zone))});
                } else if (workingTimes instanceof WorkingStatus.OpeningSoon) {
                    // Shows the opening time plus 30 minutes, so 09:00 becomes 09:30. Any other
                    // unsettled status leaves the banner null.
                    bannerMessage = ResourceText.ResourceTextDefaults.formatDefault(this.resources, R.string.briritia_pattern_operation_result_request_time_today, new Object[]{((WorkingStatus.OpeningSoon) workingTimes).dateTime.plusMinutes(30).format(DateFormats.getFormatter("HH:mm").withZone(zone))});
                }
            }
            if (bannerMessage != null) {
                banner = new OperationResultBannerVO(bannerMessage, 0);
            }
        } else {
            // A failed withdrawal always carries this failure banner.
            banner = new OperationResultBannerVO(this.resources.getText(R.string.briritia_message_operation_result_request_failed, ""), 1);
        }
        // The three rows are sum, source and creation time. If parsing the creation time throws,
        // the method exits before the show event below is logged.
        OperationResultVO result = new OperationResultVO(header, banner, CollectionsKt.listOf(new OperationResultDetailVO[]{new OperationResultDetailVO(this.resources.getText(R.string.briritia_operation_result_sum, ""), details.getSum(), true), new OperationResultDetailVO(this.resources.getText(R.string.briritia_operation_result_from, ""), details.getAgreementName() + " " + details.getAgreementNumber(), true), new OperationResultDetailVO(this.resources.getText(R.string.briritia_operation_result_time_create, ""), DateFormats.format("d MMMM yyyy, HH:mm", DateFormats.parseOffsetDateTime("yyyy-MM-dd'T'HH:mm:ssXXX", details.getTimeCreated())), false)}));
        // Logs on every call, so building the same result twice records two show events.
        if (isSuccess) {
            AnalyticsLoggerKt.logEvent(this.holder.data, "WithdrawalFunds ResultSuccess Show", null);
        } else {
            AnalyticsLoggerKt.logEvent(this.holder.data, "WithdrawalFunds ResultFault Show", null);
        }
        return result;
    }

    @Override // app.briritia.result.OperationResultSource
    public final void onPortfolioClick(boolean isSuccess) {
        // Logs one click event per call, choosing the success or fault name from the caller's
        // flag.
        if (isSuccess) {
            AnalyticsLoggerKt.logEvent(this.holder.data, "WithdrawalFunds ResultSuccess Portfolio Click", null);
        } else {
            AnalyticsLoggerKt.logEvent(this.holder.data, "WithdrawalFunds ResultFault Portfolio Click", null);
        }
    }
}
