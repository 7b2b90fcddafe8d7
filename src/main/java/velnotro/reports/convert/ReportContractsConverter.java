package velnotro.reports.convert;

import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse;
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.converter.Converter;

/**
 * Maps the contract, depo account and security levels one-for-one in response order. For example,
 * one contract with two accounts of three securities each gives one ReportAccDetails holding two
 * SecInfo of three DepoSec each.
 */
public final class ReportContractsConverter extends Converter<List<ReportContractsResponse.BrokContractDepoAcc>, ReportBrokerageContracts> {
    public static ReportBrokerageContracts toBrokerageContracts(List<ReportContractsResponse.BrokContractDepoAcc> list) {
        ArrayList reportAccDetailsList = new ArrayList(CollectionsKt.h(list));

        // An empty list yields an empty result, while a null nested list throws
        // NullPointerException when iterated.
        for (ReportContractsResponse.BrokContractDepoAcc brokContractDepoAcc : list) {
            String brokContractNum = brokContractDepoAcc.brokContractNum;
            List<ReportContractsResponse.DepoAccSecInfo> depoAccSecInfoList = brokContractDepoAcc.depoAccSecInfo;
            ArrayList secInfoList = new ArrayList(CollectionsKt.h(depoAccSecInfoList));

            for (ReportContractsResponse.DepoAccSecInfo depoAccSecInfo : depoAccSecInfoList) {
                String depoAccType = depoAccSecInfo.depoAccType;
                // Two classes named DepoSec exist, and the fully qualified one is the response
                // model while the imported one is the domain model.
                List<inv.feature.corpactionsreports.impl.data.common.models.DepoSec> depoSecList = depoAccSecInfo.depoSec;
                ArrayList<DepoSec> depoSecInfoList = new ArrayList(CollectionsKt.h(depoSecList));

                for (inv.feature.corpactionsreports.impl.data.common.models.DepoSec depoSec : depoSecList) {
                    String str = depoSec.type;
                    String depoNum = depoSec.number;
                    depoSecInfoList.add(new DepoSec(str, depoNum));
                }

                secInfoList.add(new SecInfo(depoAccType, depoAccSecInfo.acctId, depoSecInfoList));
            }

            reportAccDetailsList.add(new ReportBrokerageContracts.ReportAccDetails(brokContractNum, brokContractDepoAcc.contractDisplayName, secInfoList, brokContractDepoAcc.postAddress));
        }

        return new ReportBrokerageContracts(reportAccDetailsList);
    }

    @Override
    public ReportBrokerageContracts convert(List<ReportContractsResponse.BrokContractDepoAcc> list) {
        return toBrokerageContracts(list);
    }
}
