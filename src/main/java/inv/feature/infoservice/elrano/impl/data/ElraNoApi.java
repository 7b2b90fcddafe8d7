/*
 * Declares two network fetches as suspend functions seen from Java: one for the indicator tab
 * configuration and one for a single financial indicator, each resuming with its query's Data.
 */
package inv.feature.infoservice.elrano.impl.data;

import inv.feature.infoservice.finindicators.impl.data.CheckInstrTabsContentQuery;
import inv.network.apollo.type.CheckInstrTabsContentRq;
import inv.network.apollo.type.FinancialIndicatorRq;

import kotlin.coroutines.Continuation;

public interface ElraNoApi {
    Object getFinancialIndicatorsConfig(CheckInstrTabsContentRq checkInstrTabsContentRq, Continuation<? super CheckInstrTabsContentQuery.Data> continuation);

    Object getFinancialIndicator(FinancialIndicatorRq financialIndicatorRq, Continuation<? super FinancialIndicatorQuery.Data> continuation);
}
