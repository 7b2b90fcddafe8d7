/*
 * Declares eight settings, each as a pair of members: a getter that gives a SharedFlow of Boolean,
 * and a suspending update of the matching name that takes the new value.
 */
package portfoliosettings

import kotlinx.coroutines.flow.SharedFlow

/**
 * The portfolio's on/off settings: each is read as a flow and changed through its update.
 */
interface PortfolioSettingsInteractor {
    fun getShowingAggregationScreenSettings(): SharedFlow<Boolean>
    fun getShowingAggregationScreenFirstSettings(): SharedFlow<Boolean>
    fun getAllAccountsEventsSettings(): SharedFlow<Boolean>
    fun getAccountsEventsSettings(): SharedFlow<Boolean>
    fun getAllAccountsStoriesSettings(): SharedFlow<Boolean>
    fun getAccountsStoriesSettings(): SharedFlow<Boolean>
    fun getAllAccountsTextBookSettings(): SharedFlow<Boolean>
    fun getAccountsTextBookSettings(): SharedFlow<Boolean>

    /**
     * These are suspend functions, so callers need a coroutine; the getters above are plain calls.
     */
    suspend fun updateShowingAggregationScreen(value: Boolean)
    suspend fun updateShowingAggregationScreenFirst(value: Boolean)
    suspend fun updateAllAccountsEvents(value: Boolean)
    suspend fun updateAccountsEvents(value: Boolean)
    suspend fun updateAllAccountsStories(value: Boolean)
    suspend fun updateAccountsStories(value: Boolean)
    suspend fun updateAllAccountsTextBook(value: Boolean)
    suspend fun updateAccountsTextBook(value: Boolean)

    /**
     * Stores a plain string under a string key, beside the eight boolean settings;
     * AccountNameFormatter declares the same signature.
     */
    fun saveSetting(key: String, value: String)
}
