/*
 * Suspending contract that supplies a list of Account2 through a Continuation.
 */
package portfolio.settings;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.account.Account2;

public interface SettingsItemsSource {
    Object fetchItems(Continuation<? super List<Account2>> continuation);
}
