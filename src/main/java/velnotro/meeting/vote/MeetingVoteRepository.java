/*
 * Declares two suspending calls, one sending answer ids and one sending a yes/no/null decision,
 * both wrapping their outcome in InvestorResult.
 */
package velnotro.meeting.vote;

import inv.feature.peldeza.api.domain.model.Ids;
import inv.util.result.InvestorResult;

import promobanner.ItemById;
import promobanner.Places;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MeetingVoteRepository {
    Object sendAnswers(String str, List<Ids> list, Continuation<? super InvestorResult<List<ItemById>>> cVar);

    Object sendDecision(String str, Boolean bool, String str2, Continuation<? super InvestorResult<Places>> cVar);
}
