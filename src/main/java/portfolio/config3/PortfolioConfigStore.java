/*
 * Serves as the PrefsStore for portfolio settings. Reads of expand-period, order-visibility and
 * diff-period settings go straight to the repository. The save and write methods first update the
 * matching in-memory cache, then pack the configuration into integers and upsert it through the
 * dao. The selected key and the info-banner flag live in SharedPreferences. Submitting a choice
 * and the error flow are handed to the agreement repository.
 */
package portfolio.config3;

import android.content.SharedPreferences;

import app.portfolio.agreement2.AgreementRepository;

import inv.feature.portfolio.pref.api.domain.model.DiffPeriod;
import inv.feature.portfolio.pref.api.domain.model.MainSectionType;
import inv.feature.portfolio.pref.impl.data.PortfolioConfigurationRepository;

import java.util.Iterator;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.SharedFlow;

import portfolio.expand.ExpandPeriodConfiguration;
import portfolio.expand.OrderVisibilityConfiguration;

import app.prefs.api.PrefsStore;

public final class PortfolioConfigStore implements PrefsStore {
    public final PortfolioConfigurationRepository repository;

    /**
     * Used only by store and events: one sends a choice, the other exposes the stream of errors.
     */
    public final AgreementRepository remoteSource;

    public PortfolioConfigStore(PortfolioConfigurationRepository repository, AgreementRepository remoteSource) {
        this.repository = repository;
        this.remoteSource = remoteSource;
    }

    @Override
    public Object load(String str, Continuation<? super ExpandPeriodConfiguration> continuation) {
        return repository.getExpandPeriodConfiguration(str, continuation);
    }

    @Override
    public Object loadDiffPeriods(Continuation<? super Map<String, ? extends DiffPeriod>> continuation) {
        return repository.getPeriods(continuation);
    }

    @Override
    public Object read(String str, Continuation<? super OrderVisibilityConfiguration> continuation) {
        return repository.getOrderVisibilityConfiguration(str, continuation);
    }

    @Override
    public void remove(String id) {
        SharedPreferences.Editor editor = repository.visibilityDao.preferences.edit();
        // This method stores id under the "selected" key instead of deleting anything, and
        // currentKey reads that value back.
        editor.putString("selected", id);
        editor.apply();
    }

    @Override
    public Object save(String id, OrderVisibilityConfiguration config, Continuation<? super Unit> continuation) {
        PortfolioConfigurationRepository repository = this.repository;
        repository.orderVisibilityCache.put(id, config);
        // Packs the section order into a decimal number. Each section's ordinal plus one becomes a
        // digit, with the first section in the ones place. For example, ordinals 2, 0, 1 give 3 +
        // 10 + 200 = 213, and an empty order gives 0. The digits only stay separate while the
        // ordinal plus one is at most 9, and the number must still fit in an int.
        Iterator<MainSectionType> it = config.getOrder().iterator();
        int i = 0; int mult = 1;
        while (it.hasNext()) {
            i += (it.next().ordinal() + 1) * mult;
            mult = mult * 10;
        }
        boolean b = config.isStoriesVisible();
        // Visibility bits: payments is 1, stories is 2 and guide is 4, so all three visible gives
        // 7.
        int j = config.isPaymentsVisible() ? 1 : 0;
        if (b) j = j | 2;
        if (config.isGuideVisible()) j |= 4;
        Object f = repository.dao.upsertOrderExtra(i, j, id, continuation);
        if (f != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            f = Unit.INSTANCE;
        }
        return f == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? f : Unit.INSTANCE;
    }

    @Override
    public Object store(String email, String currentKey, Continuation<? super Unit> continuation) {
        Object submitChoice = remoteSource.submitChoice(email, currentKey, continuation);
        // Any result that is not a suspension is dropped and replaced with Unit.
        return submitChoice == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? submitChoice : Unit.INSTANCE;
    }

    @Override
    public void clear() {
        // Turns the info banner off; isReady then returns false until PortfolioConfigClearer sets
        // the flag back to true.
        repository.visibilityDao.preferences.edit().putBoolean("show_info_banner", false).apply();
    }

    @Override
    public String currentKey() {
        return repository.visibilityDao.preferences.getString("selected", null);
    }

    @Override
    public SharedFlow<Result<String>> events() {
        return remoteSource.getErrorFlow();
    }

    @Override
    public boolean isReady() {
        // Defaults to true when the flag was never written.
        return repository.visibilityDao.preferences.getBoolean("show_info_banner", true);
    }

    @Override
    public Object write(String id, ExpandPeriodConfiguration config, Continuation<? super Unit> continuation) {
        PortfolioConfigurationRepository repository = this.repository;
        repository.expandPeriodCache.put(id, config);
        // Expanded bits: stock is 1, currency is 2, bond is 4 and fund is 8. For example, currency
        // and bond expanded gives 6.
        int i = config.isCurrencyExpanded ? 2 : 0;
        if (config.isStockExpanded) i |= 1;
        if (config.isBondExpanded) i |= 4;
        if (config.isFundExpanded) i |= 8;
        // The period is stored by its enum position, so reordering the enum would change what
        // stored rows mean.
        int o = config.period.ordinal();
        Object e = repository.dao.upsertExpandPeriod(i, o, id, continuation);
        if (e != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            e = Unit.INSTANCE;
        }
        return e == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? e : Unit.INSTANCE;
    }
}
