package velnotro.reports.convert;

import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse;
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import converter.Converter;

/**
 * Maps the contract, depo account and security levels one-for-one in response order. For example,
 * one contract with two accounts of three securities each gives one ReportAccDetails holding two
 * SecInfo of three DepoSec each.
 */
public final class ReportContractsConverter extends Converter<List<ReportContractsResponse.BrokContractDepoAcc>, ReportBrokerageContracts> {
    public static ReportBrokerageContracts toBrokerageContracts(List<ReportContractsResponse.BrokContractDepoAcc> list) {
        ArrayList reportAccDetailsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

        // An empty list yields an empty result, while a null nested list throws
        // NullPointerException when iterated.
        for (ReportContractsResponse.BrokContractDepoAcc brokContractDepoAcc : list) {
            String brokContractNum = brokContractDepoAcc.getBrokContractNum();
            List<ReportContractsResponse.DepoAccSecInfo> depoAccSecInfoList = brokContractDepoAcc.getDepoAccSecInfo();
            ArrayList secInfoList = new ArrayList(CollectionsKt.collectionSizeOrDefault(depoAccSecInfoList, 10));

            for (ReportContractsResponse.DepoAccSecInfo depoAccSecInfo : depoAccSecInfoList) {
                String depoAccType = depoAccSecInfo.getDepoAccType();
                // Two classes named DepoSec exist, and the fully qualified one is the response
                // model while the imported one is the domain model.
                List<inv.feature.corpactionsreports.impl.data.common.models.DepoSec> depoSecList = depoAccSecInfo.getDepoSec();
                ArrayList<DepoSec> depoSecInfoList = new ArrayList(CollectionsKt.collectionSizeOrDefault(depoSecList, 10));

                for (inv.feature.corpactionsreports.impl.data.common.models.DepoSec depoSec : depoSecList) {
                    String str = depoSec.getType();
                    String depoNum = depoSec.getNumber();
                    depoSecInfoList.add(new DepoSec(str, depoNum));
                }

                secInfoList.add(new SecInfo(depoAccType, depoAccSecInfo.getAcctId(), depoSecInfoList));
            }

            reportAccDetailsList.add(new ReportBrokerageContracts.ReportAccDetails(brokContractNum, brokContractDepoAcc.getContractDisplayName(), secInfoList, brokContractDepoAcc.getPostAddress()));
        }

        return new ReportBrokerageContracts(reportAccDetailsList);
    }

    @Override
    public ReportBrokerageContracts convert(List<ReportContractsResponse.BrokContractDepoAcc> list) {
        return toBrokerageContracts(list);
    }
}
