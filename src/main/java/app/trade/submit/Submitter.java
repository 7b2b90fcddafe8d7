/*
 * One Kotlin suspend operation. It takes a list of integers, accounts, an integer-to-string map
 * and a flag, and resolves to portfolio settings items keyed by integer.
 */
package app.trade.submit;

import app.account.Account2;
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface Submitter {
    Object submit(ArrayList<Integer> arrayList, List<Account2> list, Map<Integer, String> map, boolean bool, Continuation<? super Map<Integer, PortfolioSettingsItem>> continuation);
}
