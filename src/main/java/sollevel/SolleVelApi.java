/*
 * Suspending API for selection data, seen from Java as methods that take a Continuation and return
 * Object. It fetches instrument details within a selection, market data for a batch of
 * instruments, a selection summary by code and type, and selection lists filtered by data types
 * and instrument ids, each wrapped in a kotlin Result.
 */
package sollevel;

import app.selection.SolleVelItem;
import app.selection.Selection;
import app.selection.SelectionInstrument;
import app.selection.SelectionInstrumentRs;
import app.selection.SelectionMarketData;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SolleVelApi {

   Object fetchDetails(String selectionCode, String instrumentId, String instrumentType, Continuation<? super Result<SelectionInstrumentRs>> continuation);

   Object fetchSelectionsBatch(List<SelectionInstrument> selections, Continuation<? super Result<SelectionMarketData>> continuation);

   Object fetchSelectionSummary(String selectionCode, SolleVelType selectionType, Continuation<? super Result<Selection>> continuation);

   Object fetchSelectionLists(List<String> dataType, List<String> instrumentId, Continuation<? super Result<? extends List<SolleVelItem>>> continuation);
}
