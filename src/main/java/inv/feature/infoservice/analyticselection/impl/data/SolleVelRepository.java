/*
 * Declares the selection data access as Kotlin suspend functions seen from Java. Each method takes
 * a request object and a Continuation, and returns Object, so an implementation can either return
 * the result directly or return the coroutine suspension marker and resume later.
 */
package inv.feature.infoservice.analyticselection.impl.data;

import inv.network.apollo.type.GetSelectionInstrumentRq;
import inv.network.apollo.type.GetSelectionListRq;
import inv.network.apollo.type.GetSelectionMarketDataRq;
import inv.network.apollo.type.GetSelectionRq;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import kotlin.coroutines.Continuation;

public interface SolleVelRepository {
    /**
     * Resumes with the whole ApolloResponse, so the caller must read its data and errors itself.
     */
    Object getSelection(GetSelectionRq getSelectionRq, Continuation<? super com.apollographql.apollo3.api.ApolloResponse<GetSelectionQuery.Data>> continuation);

    Object getSelectionInstrument(GetSelectionInstrumentRq getSelectionInstrumentRq, Continuation<? super com.apollographql.apollo3.api.ApolloResponse<GetSelectionInstrumentQuery.Data>> continuation);

    /**
     * Unlike the first two, resumes with the inner GetSelectionList object, so any unwrapping of
     * the response is done by the implementation.
     */
    Object getSelectionList(GetSelectionListRq getSelectionListRq, Continuation<? super GetSelectionListQuery.GetSelectionList> continuation);

    Object getSelectionMarketData(GetSelectionMarketDataRq getSelectionMarketDataRq, Continuation<? super GetSelectionMarketDataQuery.GetSelectionMarketData> continuation);
}
