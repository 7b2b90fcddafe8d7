/*
 * Resets stored portfolio configuration as a Completion step. It drops the repository's two
 * in-memory caches and marks them as not populated, removes the selected key, sets the info-banner
 * flag back to true, and then asks the dao to clear the stored configurations. Both preference
 * edits use apply, so they are written in the background and not waited for; only the dao call can
 * suspend.
 */
package portfolio.config3;

import android.content.SharedPreferences;

import inv.feature.portfolio.pref.impl.data.PortfolioConfigurationRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import portfolio.config.PortfolioPreferences;

import app.prefs.api.Completion;

/**
 * Очистка состояния
 */
public final class PortfolioConfigClearer implements Completion {
    public final PortfolioConfigurationRepository repository;

    public PortfolioConfigClearer(PortfolioConfigurationRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object awaitCompletion(Continuation<? super Unit> continuation) {
        PortfolioConfigurationRepository repository = this.repository;
        repository.cachesPopulated = false;
        repository.expandPeriodCache.clear();
        repository.orderVisibilityCache.clear();
        PortfolioPreferences preferences = repository.visibilityDao;
        SharedPreferences.Editor editor = preferences.preferences.edit();
        // Putting null for a key in SharedPreferences removes it, so currentKey in
        // PortfolioConfigStore then returns null.
        editor.putString("selected", null);
        editor.apply();
        preferences.preferences.edit().putBoolean("show_info_banner", true).apply();
        Object result = repository.dao.clearConfigurations(continuation);
        // If the dao call suspends, the suspension marker is passed back unchanged so the
        // coroutine can resume later; otherwise the result becomes Unit.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
