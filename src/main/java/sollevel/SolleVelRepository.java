/*
 * Repository for selections: suspending reads of dynamic data for given instruments or for all of
 * them, of selection lists by data type and of one selection by id, plus saving an instrument
 * under an analytic category. It also keeps a last-updated Instant through a plain getter and
 * setter.
 */
package sollevel;

import app.selection.AnalyticCategoryDetail;
import app.selection.SelectionInstrument;
import app.selection.ThematicSelectionDetails;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList;
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType;

import java.time.Instant;
import java.util.List;
import java.util.Set;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SolleVelRepository {

   void setLastUpdated(Instant lastUpdated);

   Instant getLastUpdated();

   Object getDynamicData(Set<SelectionInstrument> instruments, Continuation<? super Result<? extends Set<SolleVelDynamicData>>> continuation);

   Object getAllDynamicData(Continuation<? super Result<? extends Set<SolleVelDynamicData>>> continuation);

   Object getSelectionLists(SolleVelDataType[] types, Continuation<? super Result<? extends List<? extends SolleVelList>>> continuation);

   Object getSelection(String selectionId, Continuation<? super Result<ThematicSelectionDetails>> continuation);

   /**
    * Unlike the other data methods, clearSelections does not suspend: it takes no Continuation and
    * returns its Result directly.
    */
   kotlin.Result<Set<SolleVelDynamicData>> clearSelections();

   Object saveSelection(String analyticCategory, SelectionInstrument instrument, Continuation<? super Result<AnalyticCategoryDetail>> continuation);
}
