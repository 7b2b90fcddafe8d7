/*
 * Turns a transfer's OperationDetailInfo into the OperationResultVO for the result screen and
 * records analytics for it. buildResult first logs a show event, using the hub's loggedEvents to
 * decide whether to log. It then picks the title, background and badge from the success flag. On
 * success it adds a timing banner taken from the trading calendar, and on failure a failure
 * banner. Finally it lists the sum, the source, the recipient and the creation time.
 * onPortfolioClick logs straight to the tracker on every call, without consulting loggedEvents.
 */
package app.briritia.result;

import trading.api.CalendarConfigProvider;
import app.funds.analytics.AnalyticsEventHub;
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

public final class TransferResultMapper implements OperationResultSource {
    public final AnalyticsEventHub analytics;
    public final ResourceText resources;
    public final CalendarConfigProvider tradingTimes;

    public TransferResultMapper(ResourceText resourceManipulation, CalendarConfigProvider tradingTimes, AnalyticsEventHub analytics) {
        this.resources = resourceManipulation;
        this.tradingTimes = tradingTimes;
        this.analytics = analytics;
    }

    @Override // app.briritia.result.OperationResultSource
    public final OperationResultVO buildResult(OperationDetailInfo details) {
        boolean isSuccess = details.isSuccess();
        // Show events are logged only the first time they are added
        if (isSuccess) {
            // Relies on add returning false for a name that is already recorded. Success and fault
            // use separate names, so each is gated on its own, and the gate lasts as long as the
            // hub's set does.
            if (this.analytics.loggedEvents.add("TransferFunds ResultSuccess Show")) {
                AnalyticsLoggerKt.logEvent(this.analytics.tracker, "TransferFunds ResultSuccess Show", null);
            }
        } else if (this.analytics.loggedEvents.add("TransferFunds ResultFault Show")) {
            AnalyticsLoggerKt.logEvent(this.analytics.tracker, "TransferFunds ResultFault Show", null);
        }
        String titleString = isSuccess ? ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.briritia_title_operation_result_request_process) : ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.briritia_title_operation_result_request_failed);
        BackgroundStyle backgroundStyle = isSuccess ? BackgroundStyle.BACKGROUND_STATUS_NEUTRAL : BackgroundStyle.BACKGROUND_STATUS_ERROR;
        OperationResultBannerVO banner = null;
        // Success gets the in-progress title, a neutral background and a clock badge. Failure gets
        // the failed title, an error background and no badge. Both use the transfer subtitle.
        OperationResultHeaderVO header = new OperationResultHeaderVO(titleString, ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.briritia_title_transfer), backgroundStyle, isSuccess ? BadgeType.CLOCK : null);
        if (isSuccess) {
            // Asks for the MORNING window of TRANSFER operations. A settled status leaves
            // bannerMessage null, so a successful result then has no banner.
            WorkingStatus workingTimes = this.tradingTimes.getAvailabilityByOperation(OperationType.TRANSFER, TradingTimeType.MORNING);
            String bannerMessage = null;
            if (!workingTimes.isSettled()) {
                ZoneId zone = ZoneId.systemDefault();
                if (workingTimes instanceof WorkingStatus.ClosingSoon) {
                    ZonedDateTime dateTimeClose = ((WorkingStatus.ClosingSoon) workingTimes).dateTime;
                    // The date comes from the unshifted closing time, and the time is shifted by
                    // 30 minutes. For example, a close at 23:45 gives the close day's date
                    // together with 00:15. Both values are rendered in the system default zone.
                    bannerMessage = ResourceText.ResourceTextDefaults.formatDefault(this.resources, R.string.briritia_pattern_operation_result_transfer_time_next_day, new Object[]{dateTimeClose.format(DateFormats.getFormatter("d MMMM").withZone(zone)), dateTimeClose.plusMinutes(30).format(DateFormats.getFormatter("HH:mm").withZone(zone))});
                } else if (workingTimes instanceof WorkingStatus.OpeningSoon) {
                    // Uses the same-day pattern with the opening time plus 30 minutes, so an
                    // opening at 09:00 shows 09:30. Any other unsettled status leaves no banner.
                    bannerMessage = ResourceText.ResourceTextDefaults.formatDefault(this.resources, R.string.briritia_pattern_operation_result_transfer_time_today, new Object[]{((WorkingStatus.OpeningSoon) workingTimes).dateTime.plusMinutes(30).format(DateFormats.getFormatter("HH:mm").withZone(zone))});
                }
            }
            if (bannerMessage != null) {
                banner = new OperationResultBannerVO(bannerMessage, 0);
            }
        } else {
            // A failed transfer always gets a banner, built from the failure message.
            banner = new OperationResultBannerVO(this.resources.getText(R.string.briritia_message_operation_transfer_failed, ""), 1);
        }
        String rcptName = details.getAgreementRcptName();
        // The recipient name and number are both required, and a null aborts with
        // IllegalArgumentException. By then the show event above has already been logged.
        if (rcptName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String rcptNumber = details.getAgreementRcptNumber();
        if (rcptNumber == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The sum, from and to rows pass true and the creation-time row passes false. From and To
        // each join a name and a number with a space. The creation time is parsed with an ISO
        // offset pattern and reformatted as day, month name, year, hours and minutes.
        return new OperationResultVO(header, banner, CollectionsKt.listOf(new OperationResultDetailVO[]{new OperationResultDetailVO(this.resources.getText(R.string.briritia_operation_transfer_sum, ""), details.getSum(), true), new OperationResultDetailVO(this.resources.getText(R.string.briritia_operation_result_from, ""), details.getAgreementName() + " " + details.getAgreementNumber(), true), new OperationResultDetailVO(this.resources.getText(R.string.briritia_operation_result_to, ""), rcptName + " " + rcptNumber, true), new OperationResultDetailVO(this.resources.getText(R.string.briritia_operation_result_time_create, ""), DateFormats.format("d MMMM yyyy, HH:mm", DateFormats.parseOffsetDateTime("yyyy-MM-dd'T'HH:mm:ssXXX", details.getTimeCreated())), false)}));
    }

    @Override // app.briritia.result.OperationResultSource
    public final void onPortfolioClick(boolean isSuccess) {
        // Logs on every click. The once-only set used for show events is not consulted here.
        if (isSuccess) {
            AnalyticsLoggerKt.logEvent(this.analytics.tracker, "TransferFunds ResultSuccess Portfolio Click", null);
        } else {
            AnalyticsLoggerKt.logEvent(this.analytics.tracker, "TransferFunds ResultFault Portfolio Click", null);
        }
    }
}
