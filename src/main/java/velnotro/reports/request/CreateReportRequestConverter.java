/*
 * Turns the user's report-creation choices into a CreateReportRequest. The same order data is
 * built twice from one summary: once as a CreateReportPayload that the JwtSigner signs, and once
 * as a ReportOrderRq sent next to that signature, inside an envelope with a request id and time
 * from ApolloParam. Both copies share one timestamp and one date formatter, so the signed and
 * plain fields agree. A selected interval is required; without one this throws
 * IllegalArgumentException.
 */
package velnotro.reports.request;

import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod;
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.CreateReportPayload;
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.CreateReportRequest;
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.CreateReportRq;
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.DepoSecPayload;
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.ReportOrderRq;
import inv.feature.corpactionsreports.impl.data.confirmation.models.request.ReportPeriodPayload;
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec;
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo;
import inv.network.apollo.ApolloParam;

import app.auth3.JwtSigner;
import app.instrument.model2.InstrumentState;
import app.instrument.model2.TimeSpan;
import app.lifecycle.DateFormats;
import velnotro.reports.convert.ReportTypeConverter;
import date.format2.DatePeriods;
import util.time.DateFormatters;
import report.ReportCreationSummary;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.NoWhenBranchMatchedException;

import converter.Converter;

public final class CreateReportRequestConverter extends Converter<ReportCreationSummary, CreateReportRequest> {

    /**
     * Turns the CreateReportPayload into a signed JWT string.
     */
    public final JwtSigner settings;
    public final ReportTypeConverter reportTypeMapper;

    public CreateReportRequestConverter(
            JwtSigner settings,
            ReportTypeConverter reportTypeMapper
    ) {
        this.settings = settings;
        this.reportTypeMapper = reportTypeMapper;
    }

    @Override
    public CreateReportRequest convert(ReportCreationSummary reportCreationSummary) {

        // Dates go out as a four-digit year, then zero-padded month and day, joined by dashes.
        DateTimeFormatter dateFormat = DateFormatters.ofPattern("yyyy-MM-dd");
        // Taken once, so the signed payload and the plain order carry the same creation time.
        String dt = DateFormats.formatDateTime(OffsetDateTime.now());
        ApolloParam apolloParam = ApolloParam.INSTANCE;
        // Request id and time for the outer CreateReportRq envelope, taken from
        // ApolloParam.INSTANCE.
        String rqUid = apolloParam.rqUid();
        String rqTm = apolloParam.rsTm();
        String reportTypeAlias = ReportTypeConverter.toTypeName(reportCreationSummary.getReportType());
        InstrumentState selectedInstrument = reportCreationSummary.getSelectedInstrument();
        // Only Instrument carries an ISIN. Any other instrument state sends a null ISIN.
        InstrumentState.Instrument instrument = selectedInstrument instanceof InstrumentState.Instrument ? ((InstrumentState.Instrument) selectedInstrument) : null;
        String isin = instrument != null ? instrument.getIsin() : null;
        SecInfo selectedSecInfo = reportCreationSummary.getSelectedSecInfo();
        String selectedSecInfoAlias = selectedSecInfo != null ? selectedSecInfo.getAccountId() : null;
        // A missing sec info or account id is sent as an empty account name, not null.
        String accountName = selectedSecInfoAlias != null ? selectedSecInfoAlias : "";

        DepoSec depoSec = reportCreationSummary.getSelectedDepoSec();
        // No selected depo sec leaves the payload's depo field null.
        DepoSecPayload dep = null;
        if (depoSec != null) {
            dep = new DepoSecPayload(depoSec.getType(), depoSec.getNumber());
        }
        TimeSpan selectedInterval = reportCreationSummary.getSelectedInterval();
        // An interval must be chosen before converting; a null one throws here.
        if (selectedInterval == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        ReportPeriodPayload period;
        // A Period2 sends both its start and end dates; a Date2 sends its single date as the start
        // with a null end.
        if (selectedInterval instanceof TimeSpan.Period2) {
            TimeSpan.Period2 calendarPeriod = (TimeSpan.Period2) selectedInterval;
            period = new ReportPeriodPayload(
                    DatePeriods.toLocalDate(calendarPeriod.start).format(dateFormat),
                    DatePeriods.toLocalDate(calendarPeriod.end).format(dateFormat)
            );
        } else if (selectedInterval instanceof TimeSpan.Date2) {
            TimeSpan.Date2 calendarDate = (TimeSpan.Date2) selectedInterval;
            period = new ReportPeriodPayload(
                    DatePeriods.toLocalDate(calendarDate.date).format(dateFormat),
                    null
            );
        } else {
            // Any other TimeSpan subtype throws, so a new subtype needs a branch here and in the
            // second copy below.
            throw new NoWhenBranchMatchedException();
        }
        var reportPayload = new CreateReportPayload(
                dt,
                reportTypeAlias,
                isin,
                accountName,
                dep,
                period,
                reportCreationSummary.isLetterSelected()
        );
        // Only this payload is signed; the ReportOrderRq built below repeats its values, so the
        // two builds must stay in step.
        String signature = settings.createSignedJwt(reportPayload);
        // A null signature is sent as an empty string.
        String safeSignature = signature != null ? signature : "";
        // From here the payload's fields are computed again into data-layer types for the plain
        // order; they match the signed copy because both read the same summary and share dt and
        // dateFormat.
        String orderType = ReportTypeConverter.toTypeName(reportCreationSummary.getReportType());
        InstrumentState selectedInstrument1 = reportCreationSummary.getSelectedInstrument();
        InstrumentState.Instrument instrument2 = selectedInstrument1 instanceof InstrumentState.Instrument ? ((InstrumentState.Instrument) selectedInstrument1) : null;
        String isin2 = instrument2 != null ? instrument2.getIsin() : null;
        SecInfo selectedSecInfo2 = reportCreationSummary.getSelectedSecInfo();
        String selectedSecInfoAlias2 = selectedSecInfo2 != null ? selectedSecInfo2.getAccountId() : null;
        String accountName2 = selectedSecInfoAlias2 != null ? selectedSecInfoAlias2 : "";

        DepoSec depoSec2 = reportCreationSummary.getSelectedDepoSec();
        // Data-layer DepoSec, a different class from the domain DepoSec imported above.
        inv.feature.corpactionsreports.impl.data.common.models.DepoSec dep2 = null;
        if (depoSec2 != null) {
            dep2 = new inv.feature.corpactionsreports.impl.data.common.models.DepoSec(depoSec2.getType(), depoSec2.getNumber());
        }
        TimeSpan selectedInterval2 = reportCreationSummary.getSelectedInterval();
        if (selectedInterval2 == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        ReportPeriod period2;
        if (selectedInterval2 instanceof TimeSpan.Period2) {
            TimeSpan.Period2 calendarPeriod2 = (TimeSpan.Period2) selectedInterval2;
            period2 = new ReportPeriod(
                    DatePeriods.toLocalDate(calendarPeriod2.start).format(dateFormat),
                    DatePeriods.toLocalDate(calendarPeriod2.end).format(dateFormat)
            );
        } else if (selectedInterval2 instanceof TimeSpan.Date2) {
            TimeSpan.Date2 calendarDate2 = (TimeSpan.Date2) selectedInterval2;
            period2 = new ReportPeriod(
                    DatePeriods.toLocalDate(calendarDate2.date).format(dateFormat),
                    null
            );
        } else {
            throw new NoWhenBranchMatchedException();
        }
        ReportOrderRq reportOrderRq = new ReportOrderRq(
                dt,
                orderType,
                isin2,
                accountName2,
                dep2,
                period2,
                reportCreationSummary.isLetterSelected()
        );


        // Envelope combining the request id, time, signature and plain order.
        return new CreateReportRequest(
                new CreateReportRq(
                        rqUid,
                        rqTm,
                        safeSignature,
                        reportOrderRq
                )
        );
    }
}
