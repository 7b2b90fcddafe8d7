/*
 * Supplies group error texts in three ways: a map of texts keyed by GroupErrorsTextId that is
 * available right away, a suspending load of InitialErrorText entries, and a suspending lookup
 * that resolves a string to its text.
 */
package app.portfolio.composite;

import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.GroupErrorsTextId;

import portfolio2.InitialErrorText;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PortfolioDataSource {
    Map<GroupErrorsTextId, String> getErrorTexts();

    Object loadGroupErrors(Continuation<? super List<InitialErrorText>> continuation);

    Object resolveGroupText(String str, Continuation<? super String> continuation);
}
