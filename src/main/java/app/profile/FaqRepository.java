/*
 * Suspending load of a single FAQ entry by its id, wrapped in an InvestorResult.
 */
package app.profile;

import inv.feature.profile.impl.presentation.model.FaqInfo;

import inv.util.result.InvestorResult;

import kotlin.coroutines.Continuation;

public interface FaqRepository {
    Object loadFaq(String faqId, Continuation<? super InvestorResult<FaqInfo>> continuation);
}
