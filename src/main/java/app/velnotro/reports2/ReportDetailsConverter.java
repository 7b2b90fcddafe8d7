/*
 * Maps a report-details response into the domain ReportDetails. Type and status codes go through
 * the static ReportTypeConverter.reverse and ReportStatusConverter.toReportStatus. The report
 * period goes through the injected period converter's instance convert. The depository account
 * type and id become a SecInfo, an optional depository section is copied into the domain DepoSec,
 * and the price becomes Money in the currency named by its code.
 */
package app.velnotro.reports2;

import converter.Converter;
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

public final class ReportDetailsConverter extends Converter<ReportDetailsResponse.ReportDetailsResponseData, ReportDetails> {
    /**
     * In this class this mapper converts only the report period.
     */
    public final ReportPeriodConverter detailMapper;
    public final ReportStatusConverter statusMapper;
    public final ReportTypeConverter typeMapper;

    public ReportDetailsConverter(ReportPeriodConverter reportPeriodConverter, ReportStatusConverter reportStatusConverter, ReportTypeConverter reportTypeConverter) {
        this.typeMapper = reportTypeConverter;
        this.detailMapper = reportPeriodConverter;
        this.statusMapper = reportStatusConverter;
    }

    @Override // converter.Converter
    public final ReportDetails convert(ReportDetailsResponse.ReportDetailsResponseData reportDetailsResponseData) {
        InstrumentState instrumentState;
        ReportDetailsResponse.ReportDetailsResponseData reportDetailsResponseData2 = reportDetailsResponseData;
        String orderId = reportDetailsResponseData2.getOrderId();
        String declineReason = reportDetailsResponseData2.getDeclineReason();
        // These getClass calls only null-check the injected mappers, since the conversions they
        // stand beside are static.
        this.typeMapper.getClass();
        ReportType reportType = ReportTypeConverter.reverse(reportDetailsResponseData2.getReportType());
        this.statusMapper.getClass();
        ReportStatus reportStatus = ReportStatusConverter.toReportStatus(reportDetailsResponseData2.getOrderStatusCode());
        String brokContractNum = reportDetailsResponseData2.getBrokContractNum();
        // The account type and id are copied as given, and the security list always starts empty
        // here.
        SecInfo secInfo = new SecInfo(reportDetailsResponseData2.getDepoAccType(), reportDetailsResponseData2.getDepoAccId(), CollectionsKt.emptyList());
        DepoSec depoSec = null;
        // The response's DepoSec is a data-layer type separate from the imported domain DepoSec. A
        // null one leaves the domain field null.
        inv.feature.corpactionsreports.impl.data.common.models.DepoSec depoSec2 = reportDetailsResponseData2.getDepoSec();
        if (depoSec2 != null) {
            String str4 = depoSec2.getType();
            String str5 = depoSec2.getNumber();
            depoSec = new DepoSec(str4, str5);
        }
        String str6 = reportDetailsResponseData2.getInstrumentName();
        // An instrument is built only when a name is present; a missing ISIN becomes an empty
        // string. Without a name the state is Empty.
        if (str6 != null) {
            String isin = reportDetailsResponseData2.getIsin();
            instrumentState = new InstrumentState.Instrument(str6, isin == null ? "" : isin);
        } else {
            instrumentState = InstrumentState.Empty.INSTANCE;
        }
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217, so
        // an unknown price currency fails the whole conversion. getReportPrice must also be
        // non-null.
        return new ReportDetails(orderId, declineReason, reportType, reportStatus, brokContractNum, secInfo, depoSec, this.detailMapper.convert(reportDetailsResponseData2.getReportPeriod()), instrumentState, reportDetailsResponseData2.isOrderLetter(), reportDetailsResponseData2.getPostAddress(), new Money(reportDetailsResponseData2.getReportPrice().price, Currency.getInstance(reportDetailsResponseData2.getReportPrice().currencyCode)), reportDetailsResponseData2.getEcmId());
    }
}
