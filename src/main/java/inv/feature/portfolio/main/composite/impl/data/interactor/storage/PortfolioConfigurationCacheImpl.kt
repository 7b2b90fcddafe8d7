/*
 * Reads and writes plain string entries and a single PortfolioGiftPreference through a CacheStore.
 * Every read and write runs on the IO dispatcher from DispatcherProvider, so callers may suspend
 * from any context. String entries use the caller's key. Both gift-preference methods use the
 * fixed GIFT_PREFERENCE_KEY entry.
 */
package inv.feature.portfolio.main.composite.impl.data.interactor.storage

import app.cache.KeyValueStore
import app.coroutines.DispatcherProvider
import inv.feature.portfolio.main.composite.impl.domain.model.giftSection.PortfolioGiftPreference
import store.CacheStore
import kotlinx.coroutines.withContext
import app.portfolio.composite.GiftPreferenceRepository

private const val GIFT_PREFERENCE_KEY = "GIFT_PREFERENCE_KEY"

internal class PortfolioConfigurationCacheImpl(
    storage: KeyValueStore,
    private val dispatcherProvider: DispatcherProvider
) : GiftPreferenceRepository {

    /**
     * The KeyValueStore argument is held as a CacheStore, which compiles only because it is a
     * subtype; this field shadows the constructor parameter.
     */
    private val storage: CacheStore = storage

    override suspend fun readValue(key: String): String? = withContext(dispatcherProvider.getIoDispatcher()) {
        storage.get(String::class.java, key)
    }

    override suspend fun writeValue(key: String, valueToWrite: String) {
        withContext(dispatcherProvider.getIoDispatcher()) {
            storage.put(key, valueToWrite)
        }
    }

    override suspend fun saveGiftPreference(value: PortfolioGiftPreference) {
        withContext(dispatcherProvider.getIoDispatcher()) {
            storage.put(GIFT_PREFERENCE_KEY, value)
        }
    }

    override suspend fun loadGiftPreference(): PortfolioGiftPreference? =
        withContext(dispatcherProvider.getIoDispatcher()) {
            storage.get(
                PortfolioGiftPreference::class.java,
                GIFT_PREFERENCE_KEY
            )
        }
}
