package app.velnotro.reports2;

import app.converter.Converter;
import app.instrument.model2.InstrumentState;
import app.money2.Money;
import report2.ReportDetails;

import velnotro.reports.convert.ReportPeriodConverter;
import velnotro.reports.convert.ReportStatusConverter;
import velnotro.reports.convert.ReportTypeConverter;

import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.data.details.models.response.ReportDetailsResponse;
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec;
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo;

import java.util.Currency;

import kotlin.collections.CollectionsKt;

/**
 * Maps a report details response into the domain model. Most fields pass through unchanged.
 */
public final class ReportDetailsConverter extends Converter<ReportDetailsResponse.ReportDetailsResponseData, ReportDetails> {
    public final ReportPeriodConverter detailMapper;
    public final ReportStatusConverter statusMapper;
    public final ReportTypeConverter typeMapper;

    public ReportDetailsConverter(ReportPeriodConverter reportPeriodConverter, ReportStatusConverter reportStatusConverter, ReportTypeConverter reportTypeConverter) {
        this.typeMapper = reportTypeConverter;
        this.detailMapper = reportPeriodConverter;
        this.statusMapper = reportStatusConverter;
    }

    @Override // app.converter.Converter
    public final ReportDetails convert(ReportDetailsResponse.ReportDetailsResponseData reportDetailsResponseData) {
        InstrumentState instrumentState;
        ReportDetailsResponse.ReportDetailsResponseData reportDetailsResponseData2 = reportDetailsResponseData;
        String str = reportDetailsResponseData2.id;
        String str2 = reportDetailsResponseData2.creationDate;
        // The mapper field is dereferenced so that a null mapper fails here, even though the
        // conversion itself is static.
        this.typeMapper.getClass();
        ReportType reportType = ReportTypeConverter.toReportType(reportDetailsResponseData2.type);
        this.statusMapper.getClass();
        ReportStatus reportStatus = ReportStatusConverter.toReportStatus(reportDetailsResponseData2.status);
        String str3 = reportDetailsResponseData2.statusComment;
        // The response carries no security list, so an empty one is always used.
        SecInfo secInfo = new SecInfo(reportDetailsResponseData2.secCode, reportDetailsResponseData2.secName, CollectionsKt.emptyList());
        DepoSec depoSec = null;
        inv.feature.corpactionsreports.impl.data.common.models.DepoSec depoSec2 = reportDetailsResponseData2.depoSec;
        // A missing depo section stays null in the result.
        if (depoSec2 != null) {
            String str4 = depoSec2.number;
            String str5 = depoSec2.section;
            depoSec = new DepoSec(str4, str5);
        }
        String str6 = reportDetailsResponseData2.instrumentId;
        // An instrument is built only when an id is present; a missing name becomes an empty
        // string. Without an id the state is EMPTY.
        if (str6 != null) {
            String str7 = reportDetailsResponseData2.instrumentName;
            instrumentState = new InstrumentState.Instrument2(str6, str7 == null ? "" : str7);
        } else {
            instrumentState = InstrumentState.Empty.EMPTY;
        }
        // The price object must be present, and its currency code must be one that
        // Currency.getInstance accepts, otherwise this throws.
        return new ReportDetails(str, str2, reportType, reportStatus, str3, secInfo, depoSec, this.detailMapper.convert(reportDetailsResponseData2.period), instrumentState, reportDetailsResponseData2.letterRequired, reportDetailsResponseData2.letterComment, new Money(reportDetailsResponseData2.price.price, Currency.getInstance(reportDetailsResponseData2.price.currencyCode)), reportDetailsResponseData2.documentId);
    }
}
