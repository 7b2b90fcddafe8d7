/*
 * Keeps per-account portfolio view preferences (currency, period, selected group, per-group expand
 * states) in an in-memory map that is loaded once from CacheStore under a fixed key when the
 * object is built. Reads fill in defaults for unknown keys. Each write replaces one account's
 * entry inside compute, then launches a coroutine that saves the whole map and emits it to
 * observers. Observers get the current map on subscription, then every later emission, narrowed to
 * their key.
 */
package inv.feature.portfolio.main.composite.impl.data.interactor.storage

import store.CacheStore
import currency.CurrencyDefaults
import app.coroutines.DispatcherProvider
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.AccountPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger2
import app.draft.store.DraftRepository
import currency.CurrencyMapper
import portfolio2.AccountPreferences2
import java.util.concurrent.ConcurrentHashMap

class PortfolioAccountPreferencesManagerImpl(
    private val cacheStore: CacheStore,
    private val dispatcherProvider: DispatcherProvider,
    private val currencyMapper: CurrencyMapper,
) : DraftRepository {

    /**
     * Entries are only ever replaced with copies, never changed in place, so a value already
     * handed out stays as it was.
     */
    private val cache: ConcurrentHashMap<String, AccountPreferences2>

    /**
     * With no replay or buffer, emit waits for current collectors and reaches nobody if none are
     * subscribed, so new collectors depend on onStart for the current state.
     */
    private val preferencesUpdates =
        MutableSharedFlow<Map<String, AccountPreferences2>>()

    init {
        // Read once at startup
        val cached = cacheStore.get(
            PortfolioAccountPreferences::class.java,
            "PORTFOLIO_PREFERENCES"
        ) ?: PortfolioAccountPreferences()

        // Stored fields that are null get defaults; for example, a record with a null
        // chosenPeriodV2 becomes "total" and null expand states become an empty map.
        val mapped = cached.preferences.mapValues { (_, data) ->
            AccountPreferences2(
                chosenCurrency = data.chosenCurrency
                    ?: CurrencyDefaults.currency,
                chosenPeriod = data.chosenPeriodV2 ?: "total",
                lastSelectedGroup = data.lastSelectedGroup,
                assetExpandStates = data.assetExpandStates ?: emptyMap()
            )
        }

        // The ConcurrentHashMap makes compute and putIfAbsent atomic per key when several threads
        // write.
        cache = ConcurrentHashMap(mapped)
    }

    // Emits the current cache to every new collector before further updates
    private val preferencesFlow: Flow<Map<String, AccountPreferences2>> =
        preferencesUpdates.onStart { emit(cache) }

    // Persist to CacheStore
    @Synchronized
    private fun persistPreferences(
        map: ConcurrentHashMap<String, AccountPreferences2>,
    ) {
        // The whole map is rewritten on each save, so entries absent from the cache at this moment
        // are dropped from storage.
        val data = PortfolioAccountPreferences(
            map.mapValues { (_, pref) ->
                AccountPreferences(
                    chosenCurrency = pref.chosenCurrency,
                    lastSelectedGroup = pref.lastSelectedGroup,
                    assetExpandStates = pref.assetExpandStates,
                    chosenPeriodV2 = pref.chosenPeriod
                )
            }
        )
        // The put result is only logged; a failed save is not retried or reported to the caller.
        val ok = cacheStore.put("PORTFOLIO_PREFERENCES", data)
        Logger2.root.debug("saved successfully = $ok")
    }

    override fun findDraft(key: String): AccountPreferences2 {
        Logger2.root.debug("getAccountPreferences($key)")
        return cache[key] ?: run {
            val newState = AccountPreferences2(
                chosenCurrency = CurrencyDefaults.currency,
                chosenPeriod = "total",
                lastSelectedGroup = null,
                assetExpandStates = emptyMap()
            )
            // If another thread inserted first, putIfAbsent returns that value, so all callers
            // share one instance.
            cache.putIfAbsent(key, newState) ?: newState
        }
    }

    override fun observeDraft(key: String): Flow<AccountPreferences2> {
        Logger2.root.debug("observeAccountPreferences($key)")
        // Seeding the key means the first emission from onStart already contains it, so a
        // collector gets a value right away.
        cache.putIfAbsent(
            key,
            AccountPreferences2(
                chosenCurrency = CurrencyDefaults.currency,
                chosenPeriod = "total",
                lastSelectedGroup = null,
                assetExpandStates = emptyMap()
            )
        )

        // Each emission carries every account, and distinctUntilChanged drops emissions that did
        // not change this key's value.
        return preferencesFlow
            .mapNotNull { it[key] }
            .distinctUntilChanged()
    }

    override fun saveDraft(accountNumber: String, groupId: String, isExpanded: Boolean) {
        // The persist and emit run later on a launched coroutine; this method returns
        // before either of them happens.
        cache.compute(accountNumber) { _, old ->
            val current = old ?: AccountPreferences2(
                CurrencyDefaults.currency,
                "total",
                null,
                emptyMap()
            )
            // Copying keeps the old entry's map intact; for example, {a=true} with groupId b and
            // false gives {a=true, b=false}.
            val states = current.assetExpandStates.toMutableMap()
            states[groupId] = isExpanded
            current.copy(assetExpandStates = states)
        }
        // A new scope is created on each call and is not tied to any lifecycle, so nothing cancels
        // these jobs.
        CoroutineScope(dispatcherProvider.defaultDispatcher).launch {
            persistPreferences(cache)
            preferencesUpdates.emit(cache)
        }
    }

    override fun release() {
        Logger2.root.debug("release")
        // Only memory is cleared; storage keeps the old data until the next write saves whatever
        // entries exist by then.
        cache.clear()
    }

    override fun updateDraft(accountNumber: String, groupId: String?) {
        Logger2.root.debug("saveSelectedGroup($accountNumber, $groupId)")
        cache.compute(accountNumber) { _, old ->
            val current = old ?: AccountPreferences2(
                CurrencyDefaults.currency,
                "total",
                null,
                emptyMap()
            )
            // A null groupId clears the selected group.
            current.copy(lastSelectedGroup = groupId)
        }
        CoroutineScope(dispatcherProvider.defaultDispatcher).launch {
            persistPreferences(cache)
            preferencesUpdates.emit(cache)
        }
    }

    override fun removeDraft(accountNumber: String, period: String) {
        Logger2.root.debug("savePeriod($accountNumber, $period)")
        cache.compute(accountNumber) { _, old ->
            val current = old ?: AccountPreferences2(
                CurrencyDefaults.currency,
                "total",
                null,
                emptyMap()
            )
            current.copy(chosenPeriod = period)
        }
        CoroutineScope(dispatcherProvider.defaultDispatcher).launch {
            persistPreferences(cache)
            preferencesUpdates.emit(cache)
        }
    }
}
