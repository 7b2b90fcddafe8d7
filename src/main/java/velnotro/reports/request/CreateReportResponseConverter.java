/*
 * Merges the server's order details back into the report-creation summary that produced the
 * request. From the old summary and the response data it rebuilds the selected depo account, sec
 * info, depo sec, instrument, interval, letter flag and report type from the server's values. It
 * borrows from the old selections only the parts the response lacks, such as contract name and sec
 * lists, and returns a copy of the old summary.
 */
package velnotro.reports.request;

import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.data.confirmation.models.response.CreateReportResponse;
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc;
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo;

import app.instrument.model2.InstrumentState;
import app.instrument.model2.TimeSpan;
import velnotro.reports.convert.ReportPeriodConverter;
import velnotro.reports.convert.ReportTypeConverter;
import report.ReportCreationSummary;

import kotlin.Pair;

import converter.Converter;

public final class CreateReportResponseConverter extends Converter<Pair<ReportCreationSummary, CreateReportResponse.CreateReportResponseData>, ReportCreationSummary> {

    public final ReportTypeConverter reportTypeMapper;
    /**
     * Turns the server's report period back into a TimeSpan.
     */
    public final ReportPeriodConverter periodConverter;

    public CreateReportResponseConverter(
            ReportTypeConverter reportTypeMapper,
            ReportPeriodConverter periodConverter
    ) {
        this.reportTypeMapper = reportTypeMapper;
        this.periodConverter = periodConverter;
    }

    @Override
    public ReportCreationSummary convert(Pair<ReportCreationSummary, CreateReportResponse.CreateReportResponseData> pair) {

        ReportCreationSummary oldState = pair.getFirst();
        CreateReportResponse.CreateReportResponseDataDetails newState = pair.getSecond().getOrderDetails();

        DepoAcc selectedDepoAcc = oldState.getSelectedDepoAcc();
        DepoAcc depoAcc = null;
        // A depo account is rebuilt only if one was selected before; otherwise it stays null even
        // when the response carries contract data.
        if (selectedDepoAcc != null) {
            ReportBrokerageContracts.ReportAccDetails details = selectedDepoAcc.getDetails();
            String s = newState.getBrokContractNum();
            String address = newState.getPostAddress();
            // A missing postal address becomes an empty string.
            String safeAddress = address != null ? address : "";
            depoAcc = new DepoAcc(
                    new ReportBrokerageContracts.ReportAccDetails(
                            s,
                            details.getContractName(),
                            details.getSecInfos(),
                            safeAddress
                    ),
                    selectedDepoAcc.getHasMoney()
            );
        }

        SecInfo selectedSecInfo = oldState.getSelectedSecInfo();
        SecInfo secInfo = null;
        // Same rule for sec info: the server's account id and type replace the old ones while the
        // depo sec list is kept; a null type becomes empty, but a null id stays null.
        if (selectedSecInfo != null) {
            String depoAccId = newState.getDepoAccId();
            String depoAccType = newState.getDepoAccType();
            String safeAccType = depoAccType != null ? depoAccType : "";
            secInfo = new SecInfo(safeAccType, depoAccId, selectedSecInfo.getDepoSecs());
        }

        DepoSec depoSec = null;
        inv.feature.corpactionsreports.impl.data.common.models.DepoSec serverDepoSec = newState.getDepoSec();
        // Unlike the two above, the depo sec comes only from the response, so a response without
        // one clears any earlier selection.
        if (serverDepoSec != null) {
            depoSec = new DepoSec(serverDepoSec.getType(), serverDepoSec.getNumber());
        }
        TimeSpan selectedInterval = this.periodConverter.convert(newState.getReportPeriod());
        boolean isLetterSelected = newState.isOrderLetter();
        // The server's report type is mapped back through the static reverse.
        ReportType reportType = ReportTypeConverter.reverse(newState.getReportType());
        String instrumentName = newState.getInstrumentName();
        InstrumentState instrumentAlias;
        // A response with an instrument name yields an Instrument, with a null ISIN turned into an
        // empty one; without a name the instrument resets to Empty, even if an ISIN was sent.
        if (instrumentName != null) {
            String isin = newState.getIsin();
            String safeIsin = isin != null ? isin : "";
            instrumentAlias = new InstrumentState.Instrument(instrumentName, safeIsin);
        } else {
            instrumentAlias = InstrumentState.Empty.INSTANCE;
        }
        // Only the first field, the creation data, is kept from the old state.
        return oldState.copy(
                oldState.getCreationData(),
                depoAcc,
                secInfo,
                depoSec,
                instrumentAlias,
                selectedInterval,
                isLetterSelected,
                reportType
        );
    }
}
