/*
 * A Kotlin-suspend-style store for portfolio preferences, seen from Java. It holds plain string
 * values, expand-period and order-visibility configurations keyed by string, and a map of diff
 * periods. The suspending reads and writes take a Continuation and return Object, so a caller may
 * get a suspension marker instead of the value. isReady, currentKey, remove and clear are plain
 * blocking calls, and events exposes a shared flow of Result-wrapped strings.
 */
package app.prefs.api;

import inv.feature.portfolio.pref.api.domain.model.DiffPeriod;

import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

import portfolio.expand.ExpandPeriodConfiguration;
import portfolio.expand.OrderVisibilityConfiguration;

public interface PrefsStore {
    boolean isReady();

    String currentKey();

    SharedFlow<Result<String>> events();

    Object load(String string, Continuation<? super ExpandPeriodConfiguration> continuation);

    Object read(String string, Continuation<? super OrderVisibilityConfiguration> continuation);

    /**
     * This takes no key, unlike the other loads, and resolves to the whole map of diff periods
     * keyed by string.
     */
    Object loadDiffPeriods(Continuation<? super Map<String, ? extends DiffPeriod>> continuation);

    Object store(String key, String value, Continuation<? super Unit> continuation);

    Object write(String key, ExpandPeriodConfiguration value, Continuation<? super Unit> continuation);

    Object save(String key, OrderVisibilityConfiguration value, Continuation<? super Unit> continuation);

    void remove(String key);

    void clear();
}
