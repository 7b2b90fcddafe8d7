package app.analytics.selection2;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType;
import inv.feature.infoservice.sollevel.api.domain.model.SelectionListCacheEntity;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.selection.SolleVelItem;
import app.selection.Selection;
import app.selection.SelectionInstrument;
import app.selection.SelectionInstrumentRs;
import app.selection.SelectionMarketData;
import app.selection.ThematicSelectionDetails;

public interface SolleVelRepository {
    Object loadSelectionList(String id, Continuation<? super Result<ThematicSelectionDetails>> continuation);
    Object addSelectionItem(String idInstrument, String ticker, String classCode, Continuation<? super Result<SelectionInstrumentRs>> continuation);
    Object updateSelectionItems(List<SelectionInstrument> instruments, Continuation<? super Result<SelectionMarketData>> continuation);
    Object changeSelectionType(String idSelection, SolleVelType selectionType, Continuation<? super Result<Selection>> continuation);
    SelectionListCacheEntity deleteSelectionList(String idSelection);
    Object getAllSelectionLists(Continuation<? super Result<? extends List<? extends SolleVelList>>> continuation);
    Flow<Result<List<SolleVelItem>>> observeSelectionLists(List<String> ids);
    Unit cacheSelectionList(String id, SelectionListCacheEntity listEntity);
}
