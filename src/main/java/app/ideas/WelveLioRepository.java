/*
 * Declares the data source for invest ideas. Each member except observeIdeas is a Kotlin suspend
 * function, shown with a trailing Continuation and an Object return, and yields one
 * InvestorResult. Details, summary and instruments are looked up by a long id. Lists are loaded or
 * refreshed with a nullable Integer and a WelveLioFilter, and searches take instrument types, a
 * query string and a flag.
 */
package app.ideas;

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType;
import inv.network.entity.enums.DictionaryInstrumentTypeName;
import inv.util.result.InvestorResult;

import invest.entity.WelveLioDetailEntity;
import invest.entity.WelveLioFilter;
import invest.entity.WelveLioFullEntity;
import invest.entity.WelveLioListEntity;
import invest.entity.WelveLioMarketDataEntity;
import inv.network.entity.welvelio.WelveLioValue;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface WelveLioRepository {
    Object getIdeaDetails(long j, Continuation<? super InvestorResult<WelveLioDetailEntity>> continuation);

    Object getIdeaInstruments(long j, Continuation<? super InvestorResult<? extends List<WelveLioMarketDataEntity>>> continuation);

    Object getIdeaSummary(long j, Continuation<? super InvestorResult<WelveLioDetailEntity>> continuation);

    Object loadIdeas(Integer num, WelveLioFilter welveLioFilter, Continuation<? super InvestorResult<? extends List<WelveLioListEntity>>> continuation);

    /**
     * This call is not suspending. It returns a Flow, so callers collect it to receive each result
     * as it is emitted rather than a single one.
     */
    Flow<InvestorResult<List<WelveLioValue>>> observeIdeas(Integer num, DictionaryInstrumentTypeName dictionaryInstrumentTypeName);

    Object refreshIdeas(Integer num, WelveLioFilter welveLioFilter, Continuation<? super InvestorResult<? extends List<WelveLioListEntity>>> continuation);

    /**
     * This has the same parameters and result type as searchInstruments, so the two differ only in
     * name here.
     */
    Object refreshSearchResults(List<? extends InvestIdeaInstrumentType> list, String str, boolean z, Continuation<? super InvestorResult<WelveLioFullEntity>> continuation);

    Object searchInstruments(List<? extends InvestIdeaInstrumentType> list, String str, boolean z, Continuation<? super InvestorResult<WelveLioFullEntity>> continuation);
}
